package com.zenvaria.fairy.util2;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

/**
 * Tells a double click: a click on the same view within DOUBLE_CLICK_MS of the one before.
 */
public class ClickThrottle {
    private static final long DOUBLE_CLICK_MS = 500;
    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    public static boolean isRepeatClick(Context context, View view) {
        long now = SystemClock.uptimeMillis();
        boolean repeat = view.getId() == lastViewId && now - lastClickTime < DOUBLE_CLICK_MS;
        // A double click is consumed, so a third click starts a new pair.
        lastClickTime = repeat ? 0 : now;
        lastViewId = view.getId();
        return repeat;
    }
}
