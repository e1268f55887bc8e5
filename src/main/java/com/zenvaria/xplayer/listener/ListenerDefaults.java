/*
 * Static fallbacks for each callback event: every event method does nothing, and the render-size
 * hook gives back the size it was passed.
 */
package com.zenvaria.xplayer.listener;

public final class ListenerDefaults {

    public static void onPreparing(final VideoPlayerCallback l) {
    }

    public static void onPrepared(final VideoPlayerCallback l) {
    }

    public static void onPlaying(final VideoPlayerCallback l) {
    }

    public static void onPaused(final VideoPlayerCallback l) {
    }

    public static void onCompleted(final VideoPlayerCallback l) {
    }

    public static void onError(final VideoPlayerCallback l, Throwable error) {
    }

    public static void onStopped(final VideoPlayerCallback l) {
    }

    public static void onSeeking(final VideoPlayerCallback l) {
    }

    /**
     * Returns the same array object, so the caller keeps its own width and height values
     * unchanged.
     */
    public static int[] onRenderViewSizeChanged(final VideoPlayerCallback l, int[] viewSize) {
        return viewSize;
    }

}
