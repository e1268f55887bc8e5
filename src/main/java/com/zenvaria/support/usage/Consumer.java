/*
 * Callback taking one value through call, returning nothing.
 */
package com.zenvaria.support.usage;

public interface Consumer<Param> {
    void call(Param value);
}
