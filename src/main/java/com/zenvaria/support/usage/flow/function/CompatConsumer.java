/*
 * Takes one value through accept and returns nothing.
 */
package com.zenvaria.support.usage.flow.function;

public interface CompatConsumer<T> {
    void accept(T param);
}
