package com.zenvaria.dal.http.util;

/**
 * One progress report of a download: bytes read so far, total bytes, finished or not.
 */
public class ProgressModel {
    private final long currentLength;
    private final long totalLength;
    private final boolean done;

    public ProgressModel(long currentLength, long totalLength, boolean done) {
        this.currentLength = currentLength;
        this.totalLength = totalLength;
        this.done = done;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public boolean isDone() {
        return done;
    }
}
