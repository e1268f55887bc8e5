/*
 * Fullscreen short-video player layout that turns player state changes and user input into
 * ShortVideoListener calls and play or pause actions. A finger lifted from the view toggles the
 * controls. The seek methods mark user activity and then notify the listener, and the play status
 * icon pauses or resumes depending on the current player state.
 */
package com.zenvaria.fairy.ui.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvaria.xplayer.view.HqVideoLayout;
import com.lucky.lucky.R;

/**
 * Video layout that forwards player events to a ShortVideoListener. The hooks forward only in
 * their "Full" variant; the "Small" variants do nothing. The listener must be set before any
 * forwarding hook runs, because every call dereferences it without a null check.
 */
public class ShortVideoView extends HqVideoLayout implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "ShortVideoView";


    public ShortVideoView(Context context) {
        super(context);
    }

    public ShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The touch listener is attached here, not in the constructors, so taps toggle the controls
     * only after disableKeepScreenOn has run.
     */
    @Override
    public void disableKeepScreenOn() {
        super.disableKeepScreenOn();
        setOnTouchListener(this);
    }

    @Override
    protected void onPlayingClearSmall() {

    }

    @Override
    protected void onPlayingClearFull() {
        listener.changeUiToFullscreenPlayingClear();
    }

    @Override
    protected void onPlayingShowSmall() {

    }

    @Override
    protected void onPlayingShowFull() {
        listener.changeUiToFullscreenPlayingShow();
    }

    @Override
    protected void onPreparedSmall() {

    }

    @Override
    protected void onPreparedFull() {
        listener.changeUiToFullscreenPrepared();
    }

    @Override
    protected void onPreparingSmall() {

    }

    @Override
    protected void onPreparingFull() {
        listener.changeUiToFullscreenPreparing();
    }

    @Override
    protected void onSeekingClearSmall() {

    }

    @Override
    protected void onSeekingClearFull() {
        listener.changeUiToFullscreenSeekingClear();
    }

    @Override
    protected void onSeekingShowSmall() {

    }

    @Override
    protected void onSeekingShowFull() {
        listener.changeUiToFullscreenSeekingShow();

    }

    @Override
    protected void onPausedSmall() {

    }

    @Override
    protected void onPausedFull() {
        listener.changeUiToFullscreenPaused();
    }

    @Override
    protected void updateProgress(int progress) {
        // Every progress value is passed on unchanged, with no Small/Full split.
        listener.onSeekBarReady(progress);
    }

    /**
     * Records user activity before the listener reacts, the same as seekBackward.
     */
    public void seekForward() {
        onUserTouch();
        listener.onFastward();
    }

    public void seekBackward() {
        onUserTouch();
        listener.onBackward();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release toggles, so one tap toggles the controls once rather than on both press
        // and release.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            toggleControls();
        }
        // Consuming every event, including ACTION_DOWN, is what makes Android deliver the later
        // ACTION_UP to this listener.
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_fullscreen_video_play_status_iv: {
                // PLAYING_CLEAR or PLAYING_SHOW leads to pause() and PAUSED leads to play(); any
                // other state, such as preparing or seeking, ignores the tap.
                switch (getPlayerState()) {
                    case PLAYER_STATE_PLAYING_CLEAR:
                    case PLAYER_STATE_PLAYING_SHOW: {
                        pause();
                        break;
                    }
                    case PLAYER_STATE_PAUSED: {
                        play();
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Package-private and null until setShortVideoViewListener runs.
     */
    ShortVideoListener listener;

    public void setShortVideoViewListener(ShortVideoListener listener) {
        this.listener = listener;
    }

    public interface ShortVideoListener {
        void changeUiToFullscreenPrepared();

        void changeUiToFullscreenPreparing();

        void changeUiToFullscreenSeekingClear();

        void changeUiToFullscreenSeekingShow();

        void changeUiToFullscreenPaused();

        void onBackward();

        void onFastward();

        /**
         * Receives each value that updateProgress gets from the player.
         */
        void onSeekBarReady(int progress);

        void changeUiToFullscreenPlayingClear();

        void changeUiToFullscreenPlayingShow();
    }
}
