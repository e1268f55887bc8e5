package com.zenvaria.support.usage;

/**
 * Supplies a result without taking arguments or declaring exceptions.
 */
public interface ResultSupplier<Result> {
    Result get();
}
