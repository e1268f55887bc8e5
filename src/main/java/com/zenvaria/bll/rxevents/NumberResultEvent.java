package com.zenvaria.bll.rxevents;

/**
 * The digits typed on the number board.
 */
public class NumberResultEvent {
    private final String keys;

    public NumberResultEvent(String keys) {
        this.keys = keys;
    }

    public String getKeys() {
        return keys;
    }
}
