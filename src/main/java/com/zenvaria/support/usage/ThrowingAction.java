package com.zenvaria.support.usage;

/**
 * Like Action, but run may throw any Throwable, checked ones included.
 */
public interface ThrowingAction {
    void run() throws Throwable;
}
