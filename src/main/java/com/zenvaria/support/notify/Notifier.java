package com.zenvaria.support.notify;

import android.content.Context;
import android.support.annotation.Nullable;

import com.zenvaria.support.lifecycle.Lifecycle;
import com.zenvaria.support.lifecycle.Releasable;

/**
 * 消息通知器
 */
public interface Notifier {
    /**
     * 显示消息
     *
     * @param msg 消息文本
     */
    void showToast(String msg);

    /**
     * 显示消息
     *
     * @param msg 消息文本资源
     */
    void showToastRes(int msg);

    /**
     * 显示弹框
     *
     * @param msg 消息文本
     */
    void showDialog(String msg);

    /**
     * 显示弹框
     *
     * @param msg 消息文本资源
     */
    void showDialogRes(int msg);

    /**
     * 取消弹框
     */
    void dismissDialog();

    /**
     * 获取上下文
     *
     * @return context
     */
    @Nullable
    Context getNotifierContext();

    /**
     * 添加一个生命周期接口类
     *
     * @param lifecycle 生命周期接口类
     * @return Notifier
     */
    Notifier addLifecycle(Lifecycle lifecycle);

    /**
     * 添加可释放资源的类
     *
     * @param releasable 可释放资源类
     * @return Notifier
     */
    Notifier addReleasable(Releasable releasable);
}
