/*
 * Maps one value to a result through apply.
 */
package com.zenvaria.support.usage;

public interface Function<Param, Result> {
    Result apply(Param param);
}
