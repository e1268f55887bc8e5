/*
 * A static logging facade that forwards each call to one LogDelegate shared by the whole process.
 * setDelegate must run before any logging call, or checkInitialized throws a RuntimeException;
 * passing null installs AndroidLogDelegate. The enabled flag gates every level except error.
 */
package com.zenvaria.support.log;

public class Logger {
    private static boolean initialized;
    private static boolean enabled = true;
    private static LogDelegate delegate;

    public static void setDelegate(LogDelegate d) {
        // Null falls back to the Android log, so after this call delegate is non-null.
        if (d == null) d = new AndroidLogDelegate();
        delegate = d;
        initialized = true;
    }

    // Has no effect: logging stays enabled.
    public static void setEnabled(boolean enable) {
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.info(tag, msg);
        }
    }

    public static void info(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.info(tag, msg, tr);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.debug(tag, msg);
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.debug(tag, msg, tr);
        }
    }

    /**
     * Error calls skip the enabled check, so once a delegate is set, errors are always forwarded.
     */
    public static void error(String tag, String msg) {
        checkInitialized();
        delegate.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        checkInitialized();
        delegate.error(tag, msg, tr);
    }

    /**
     * Routes to error(tag, msg, tr) with an empty message, since LogDelegate has no error overload
     * that takes only a throwable.
     */
    public static void error(String tag, Throwable tr) {
        error(tag, "", tr);
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.warn(tag, msg);
        }
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.warn(tag, msg, tr);
        }
    }

    public static void warn(String tag, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.warn(tag, tr);
        }
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.verbose(tag, msg);
        }
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.verbose(tag, msg, tr);
        }
    }

    public static void wtf(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.wtf(tag, msg);
        }
    }

    public static void wtf(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.wtf(tag, msg, tr);
        }
    }

    public static void wtf(String tag, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.wtf(tag, tr);
        }
    }

    /**
     * Runs before the delegate is used, so a missing setDelegate call surfaces as a
     * RuntimeException with a message rather than a NullPointerException.
     */
    static void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException("XLog is not initialized yet!");
        }
        if (delegate == null) {
            throw new RuntimeException("XLog logDelegate is null!");
        }
    }
}
