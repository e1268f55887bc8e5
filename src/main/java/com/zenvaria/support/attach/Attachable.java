package com.zenvaria.support.attach;

import com.zenvaria.support.lifecycle.Lifecycle;
import com.zenvaria.support.notify.Notifier;

/**
 * 附加接口
 */
public interface Attachable extends Lifecycle {
    /**
     * 附加一个事件通知器
     *
     * @param notifier 通知器
     */
    void attach(Notifier notifier);
}
