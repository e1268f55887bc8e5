/*
 * Prints each logging call to standard output as one line: the level in brackets, the tag in
 * brackets, then the message with no separator, e.g. "[I][Net]connected". Variants that take a
 * throwable append ", " and the frames built by stackTraceToString.
 */
package com.zenvaria.support.log;

public class ConsoleLogDelegate implements LogDelegate {
    @Override
    public void info(String tag, String msg) {
        // System.out.println is used for every level, including errors, so nothing goes to
        // standard error.
        System.out.println("[I][" + tag + "]" + msg);
    }

    @Override
    public void info(String tag, String msg, Throwable tr) {
        System.out.println("[I][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void debug(String tag, String msg) {
        System.out.println("[D][" + tag + "]" + msg);
    }

    @Override
    public void debug(String tag, String msg, Throwable tr) {
        System.out.println("[D][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void error(String tag, String msg) {
        System.out.println("[E][" + tag + "]" + msg);
    }

    @Override
    public void error(String tag, String msg, Throwable tr) {
        System.out.println("[E][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void warn(String tag, String msg) {
        System.out.println("[W][" + tag + "]" + msg);
    }

    @Override
    public void warn(String tag, String msg, Throwable tr) {
        System.out.println("[W][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void warn(String tag, Throwable tr) {
        // With no message, the frames follow the tag directly.
        System.out.println("[W][" + tag + "]" + stackTraceToString(tr));
    }

    @Override
    public void verbose(String tag, String msg) {
        System.out.println("[V][" + tag + "]" + msg);
    }

    @Override
    public void verbose(String tag, String msg, Throwable tr) {
        System.out.println("[V][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void wtf(String tag, String msg) {
        System.out.println("[WTF][" + tag + "]" + msg);
    }

    @Override
    public void wtf(String tag, String msg, Throwable tr) {
        System.out.println("[WTF][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void wtf(String tag, Throwable tr) {
        System.out.println("[W][" + tag + "]" + stackTraceToString(tr));
    }

    /**
     * Lists only the frames of tr, one per line, each ending in a newline; the exception's type,
     * message and causes are left out. A null tr returns null, which string concatenation prints
     * as "null".
     */
    private String stackTraceToString(Throwable tr) {
        if (tr == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement elem : tr.getStackTrace()) {
            sb.append(elem.toString()).append("\n");
        }
        return sb.toString();
    }
}
