package com.zenvaria.support.lifecycle;

/**
 * 销毁接口
 *
 */
public interface Releasable {
    /**
     * 程序销毁
     */
    void release();
}
