/*
 * Locks onValue to a no-op, so subclasses receive items only through onNextCompat.
 */
package com.zenvaria.support.compat;

public abstract class FinalValueObserver<T> extends SafeValueObserver<T> {

    @Override
    public final void onValue(T t) {

    }
}
