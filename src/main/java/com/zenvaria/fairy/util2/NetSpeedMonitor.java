/*
 * Samples this app's received-byte counter. start records a baseline and schedules run on the
 * handler. Each run turns the byte and time difference since the previous sample into KB/s, sends
 * it, and reschedules itself, so sampling repeats until its callbacks are removed from the
 * handler.
 */
package com.zenvaria.fairy.util2;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Measures this app's download speed once a second and sends it to the handler as
 * Message(what = 100, obj = "<n>KB/s").
 */
public class NetSpeedMonitor implements Runnable {
    private static final int PERIOD_MS = 1000;
    private final Handler handler;
    private final int uid;
    private long lastBytes;
    private long lastTime;

    public NetSpeedMonitor(Context context, Handler handler) {
        this.handler = handler;
        this.uid = context.getApplicationInfo().uid;
    }

    public void start() {
        // The baseline must be taken before the first run, or the first reading would count every
        // byte since the counter began.
        lastBytes = rxBytes();
        lastTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, PERIOD_MS);
    }

    @Override
    public void run() {
        long bytes = rxBytes();
        long now = SystemClock.uptimeMillis();
        // Example: 512000 bytes over 1000 ms gives 512000 * 1000 / 1000 / 1024 = 500. The now >
        // lastTime check avoids dividing by zero.
        long speed = now > lastTime ? (bytes - lastBytes) * 1000 / (now - lastTime) / 1024 : 0;
        lastBytes = bytes;
        lastTime = now;
        handler.sendMessage(Message.obtain(handler, 100, speed + "KB/s"));
        handler.postDelayed(this, PERIOD_MS);
    }

    private long rxBytes() {
        long bytes = TrafficStats.getUidRxBytes(uid);
        // An unsupported counter reads as 0, so the speed shows 0KB/s.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }
}
