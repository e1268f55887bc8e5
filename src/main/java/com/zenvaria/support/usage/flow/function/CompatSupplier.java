/*
 * Produces a value on demand with no input.
 */
package com.zenvaria.support.usage.flow.function;

public interface CompatSupplier<T> {
    T get();
}
