package com.zenvaria.support.detach;

import com.zenvaria.support.lifecycle.Releasable;
import com.zenvaria.support.notify.Notifier;

/**
 * 解除附加
 */
public interface Detachable extends Releasable {
    /**
     * 解除附加的通知器
     *
     * @param notifier 通知器
     */
    void detach(Notifier notifier);

    /**
     * 移除所有事件通知器
     */
    void unbind();
}
