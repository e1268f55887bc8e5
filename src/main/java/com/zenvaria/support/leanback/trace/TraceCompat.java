package com.zenvaria.support.leanback.trace;

import android.os.Build;

/**
 * Helper for accessing features in {@link android.os.Trace} in a backwards
 * compatible fashion.
 */
public final class TraceCompat {
    /**
     * Chosen once at class load; below API 18 every call does nothing.
     */
    static TraceHook impl;

    static {
        // android.os.Trace exists only from API 18.
        if (Build.VERSION.SDK_INT >= 18) {
            impl = new TraceApi18();
        } else {
            impl = new TraceNoOp();
        }
    }

    private TraceCompat() {
    }

    /**
     * Writes a trace message to indicate that a given section of code has
     * begun. This call must be followed by a corresponding call to
     * {@link #endSection()} on the same thread. This compat version requires API
     * level 18 or higher, else it is no operation.
     *
     * @param sectionName The name of the code section to appear in the trace.
     */
    public static void beginSection(String sectionName) {
        impl.beginSection(sectionName);
    }

    /**
     * Writes a trace message to indicate that a given section of code has
     * ended. This call must be preceded by a corresponding call to
     * {@link #beginSection(String)}. This compat version requires
     * API level 18 or higher, else it is no operation.
     */
    public static void endSection() {
        impl.endSection();
    }

    /**
     * Lets callers trace without checking the SDK level themselves.
     */
    interface TraceHook {
        void beginSection(String sectionName);

        void endSection();
    }

    /**
     * SystemTrace checks the SDK level again, so this path is guarded twice.
     */
    private static final class TraceApi18 implements TraceHook {
        @Override
        public void beginSection(String sectionName) {
            SystemTrace.beginSection(sectionName);
        }

        @Override
        public void endSection() {
            SystemTrace.endSection();
        }
    }

    private static final class TraceNoOp implements TraceHook {
        @Override
        public void beginSection(String sectionName) {
        }

        @Override
        public void endSection() {
        }
    }
}
