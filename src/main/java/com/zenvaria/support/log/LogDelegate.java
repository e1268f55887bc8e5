/*
 * Defines the logging operations that Logger forwards to, one group per level, each taking an
 * optional message and throwable. AndroidLogDelegate and ConsoleLogDelegate implement it.
 */
package com.zenvaria.support.log;

public interface LogDelegate {
    public void info(String tag, String msg);

    public void info(String tag, String msg, Throwable tr);

    public void debug(String tag, String msg);

    public void debug(String tag, String msg, Throwable tr);

    public void error(String tag, String msg);

    public void error(String tag, String msg, Throwable tr);

    public void warn(String tag, String msg);

    public void warn(String tag, String msg, Throwable tr);

    /**
     * Only warn and wtf accept a throwable without a message.
     */
    public void warn(String tag, Throwable tr);

    public void verbose(String tag, String msg);

    public void verbose(String tag, String msg, Throwable tr);

    public void wtf(String tag, String msg);

    public void wtf(String tag, String msg, Throwable tr);

    public void wtf(String tag, Throwable tr);
}
