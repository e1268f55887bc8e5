/*
 * Receives playback events from a video view as default methods, each forwarding itself, plus the
 * error or view size where there is one, to the matching ListenerDefaults method, so an
 * implementer overrides only the events it needs.
 */
package com.zenvaria.xplayer.listener;

/**
 * Playback events of a BaseHqVideoView; every method has a default (see ListenerDefaults).
 */
public interface VideoPlayerCallback {

    default void onVideoPreparing() {
        ListenerDefaults.onPreparing(this);
    }

    default void onVideoPrepared() {
        ListenerDefaults.onPrepared(this);
    }

    default void onVideoPlaying() {
        ListenerDefaults.onPlaying(this);
    }

    default void onVideoPaused() {
        ListenerDefaults.onPaused(this);
    }

    default void onVideoCompleted() {
        ListenerDefaults.onCompleted(this);
    }

    default void onVideoError(Throwable error) {
        ListenerDefaults.onError(this, error);
    }

    default void onVideoStopped() {
        ListenerDefaults.onStopped(this);
    }

    default void onVideoSeeking() {
        ListenerDefaults.onSeeking(this);
    }

    /**
     * Returns whatever ListenerDefaults.onRenderViewSizeChanged gives for the view size passed in;
     * an override returns its own size array.
     */
    default int[] onVideoSizeChanged(int[] viewSize) {
        return ListenerDefaults.onRenderViewSizeChanged(this, viewSize);
    }
}
