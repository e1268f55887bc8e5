package com.zenvaria.support.lifecycle;

/**
 * 生命周期接口
 *
 */
public interface Lifecycle extends Releasable {
    /**
     * 程序开始
     */
    void start();

    /**
     * 程序结束
     */
    void stop();
}
