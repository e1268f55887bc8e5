package com.zenvaria.support.usage;

/**
 * Produces a result and may throw any Throwable, checked ones included.
 */
public interface ThrowingCallable<Result> {
    Result call() throws Throwable;
}
