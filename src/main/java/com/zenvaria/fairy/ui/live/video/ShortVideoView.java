package com.zenvaria.fairy.ui.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvaria.xplayer.view.HqVideoLayout;
import com.lucky.lucky.R;

/**
 * Video layout that forwards player events to a ShortVideoListener. Most hooks forward only in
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
     * The touch listener is attached here, not in the constructors, so taps toggle playback only
     * after disableKeepScreenOn has run.
     */
    @Override
    public void disableKeepScreenOn() {
        super.disableKeepScreenOn();
        setOnTouchListener(this);
    }

    @Override
    protected void applyConfig() {

    }

    @Override
    protected void relayoutRenderViewLater() {
        listener.onRelayout();
    }

    @Override
    protected void relayoutRenderView() {

    }

    @Override
    protected void pauseFull() {
        listener.onPause();
    }

    @Override
    protected void errorSmall() {
        listener.onError();
    }

    @Override
    protected void errorFull() {

    }

    @Override
    protected void completeSmall() {

    }

    @Override
    protected void completeFull() {
        listener.onComplete();
    }

    @Override
    protected void bufferStartSmall() {

    }

    @Override
    protected void bufferStartFull() {
        listener.onBufferStart();
    }

    @Override
    protected void bufferEndSmall() {

    }

    @Override
    protected void bufferEndFull() {
        listener.onBufferEnd();

    }

    @Override
    protected void seekSmall() {

    }

    @Override
    protected void seekFull() {
        listener.onSeek();
    }

    @Override
    protected void updateProgress(int progress) {
        listener.onProgress(progress);
    }

    /**
     * Records user activity before the listener reacts, the same as reloadVideo.
     */
    public void applyMeasuredSize() {
        onUserTouch();
        listener.onMeasured();
    }

    public void reloadVideo() {
        onUserTouch();
        listener.onReload();
    }

    /**
     * Only ACTION_UP toggles, so one tap toggles exactly once. Returning true consumes every event
     * of the gesture, so views underneath never receive it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            togglePlayPause();
        }
        return true;
    }


    /**
     * Reacts only to the play-status icon, and only in the playing or paused states. Any other id
     * or state is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_fullscreen_video_play_status_iv: {
                switch (getPlayerState()) {
                    case PLAYER_STATE_PLAYING_CLEAR:
                    case PLAYER_STATE_PLAYING_SHOW: {
                        hideError();
                        break;
                    }
                    case PLAYER_STATE_PAUSED: {
                        showCompleted();
                        break;
                    }
                }
                break;
            }
        }
    }

    ShortVideoListener listener;

    public void setShortVideoViewListener(ShortVideoListener listener) {
        this.listener = listener;
    }

    public interface ShortVideoListener {
        void onError();

        void onComplete();

        void onBufferStart();

        void onBufferEnd();

        void onSeek();

        void onReload();

        void onMeasured();

        void onProgress(int progress);

        void onRelayout();

        void onPause();
    }
}
