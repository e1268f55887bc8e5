/*
 * Tests one value and returns true or false.
 */
package com.zenvaria.support.usage.flow.function;

public interface CompatPredicate<T> {
    boolean test(T param);
}
