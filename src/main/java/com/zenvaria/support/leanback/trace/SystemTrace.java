package com.zenvaria.support.leanback.trace;

import android.os.Build;
import android.os.Trace;

/**
 * Helper for accessing features in {@link Trace}.
 *
 * @see TraceCompat
 */
class SystemTrace {

    /**
     * Writes a trace message to indicate that a given section of code has begun. This call must be
     * followed by a corresponding call to {@link #endSection()} on the same thread.
     * On platforms before API 18, beginSection has no effect.
     *
     * @param sectionName The name of the code section to appear in the trace.
     */
    public static void beginSection(String sectionName) {
        // Keeps Trace from being called on platforms below API 18, where it does not exist.
        if (Build.VERSION.SDK_INT >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    /**
     * Writes a trace message to indicate that a given section of code has ended. This call must be
     * preceded by a corresponding call to {@link #beginSection(String)}.
     * On platforms before API 18, endSection has no effect.
     */
    public static void endSection() {
        // Ends the most recent section begun on this thread; calls must nest and pair on the same
        // thread.
        if (Build.VERSION.SDK_INT >= 18) {
            Trace.endSection();
        }
    }
}
