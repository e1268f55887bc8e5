/*
 * Callback that takes two values and returns nothing.
 */
package com.zenvaria.support.usage;

public interface BiConsumer<Param1, Param2> {
    void accept(Param1 param1, Param2 param2);
}
