/*
 * Maps one value to a result through apply.
 */
package com.zenvaria.support.usage.flow.function;

public interface CompatFunction<T, R> {
    R apply(T param);
}
