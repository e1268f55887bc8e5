/*
 * Holds a current value and a fixed initial one. swapCurrent() returns the current value and
 * resets it to the initial one, so a second call returns the initial value.
 */
package com.zenvaria.xplayer.model;

public class Slot<T> {

    private T current;
    private final T initial;

    public Slot(T current, T initial) {
        this.current = current;
        this.initial = initial;
    }

    public T swapCurrent() {
        T current = this.current;
        this.current = initial;
        return current;
    }

    public void setCurrent(T current) {
        this.current = current;
    }

    public T getInitial() {
        return initial;
    }
}
