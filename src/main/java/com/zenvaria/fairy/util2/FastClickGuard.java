package com.zenvaria.fairy.util2;

import android.os.SystemClock;

/**
 * True for a click that comes less than MIN_INTERVAL_MS after the last accepted one.
 */
public class FastClickGuard {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
