/*
 * An abstract video view that binds a shared player to a render surface, turns player state
 * changes into subclass hooks and listener callbacks, and uses a handler for a repeating progress
 * tick and auto-hiding of controls. onPlayerAttached builds the texture or surface render view and
 * the handler, and onPlayerReset tears them down; the surface callbacks pass each surface to the
 * player. setDataSource either loads an address directly or, when the address contains "p2p",
 * first sends a channel-switch command on a background thread, retrying up to three times. It then
 * gets the player from PlayerManager and prepares or re-prepares it according to its current
 * state. Control and getter methods forward to the player and return defaults when none is
 * attached.
 */
package com.zenvaria.xplayer.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.ViewGroup;

import com.zenvaria.dal.util.P2pProxy;
import com.zenvaria.xplayer.PlayerManager;
import com.zenvaria.xplayer.model.Slot;
import com.zenvaria.xplayer.constant.HqPlayerState;
import com.zenvaria.xplayer.constant.HqPlayerType;
import com.zenvaria.xplayer.constant.HqRenderType;
import com.zenvaria.xplayer.layout.RoundCornerFrameLayout;
import com.zenvaria.xplayer.layout.VideoScaleUtils;
import com.zenvaria.xplayer.listener.VideoPlayerCallback;
import com.zenvaria.xplayer.playback.ExtendedPlayer;
import com.zenvaria.xplayer.render.RenderView;
import com.zenvaria.xplayer.render.SurfaceListener;
import com.zenvaria.xplayer.render.SurfaceRenderView;
import com.zenvaria.xplayer.render.TextureRenderView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseHqVideoView extends RoundCornerFrameLayout implements
        PlayerListener, PlayerControl, SurfaceListener {
    public static final String SAMPLE_URL = "http://n6-pl-agv.autohome.com.cn/video-19/0A33363922E51BDE/2018-02-01/D29195B7AFB304DD-300.mp4";
    public static final String LOCAL_PROXY_URL = "http://127.0.0.1:9906/5fa6a5ce000103cb5a71f9ba39023366.ts";
    /**
     * Message codes matched in ProgressHandler.handleMessage; MSG_PROGRESS is protected so
     * subclasses can refer to it.
     */
    private static final int MSG_HIDE_CONTROLS = 651;
    protected static final int MSG_PROGRESS = 364;

    /**
     * Created in onPlayerAttached and cleared in onPlayerReset; onPlayerReset and captureFrame use
     * it without a null check.
     */
    private RenderView renderView;

    /**
     * Created on attach and set to null on reset; every place outside the handler that queues or
     * removes a message checks it for null first, so nothing is scheduled while no player is
     * attached.
     */
    public ProgressHandler handler;
    /**
     * Set to false by onUserTouch. While it is false, the progress tick picks its interval from
     * how long ago lastUserActionTime was, measured in wall-clock milliseconds.
     */
    private boolean autoHideEnabled = true;
    private long lastUserActionTime;
    /**
     * Start position requested before preparation; it is applied when the player reports
     * PLAYER_STATE_PREPARING and is created lazily by setSeekToPos.
     */
    private Slot<Long> seekToPos;

    /**
     * Assigned both by onPlayerAttached and by setDataSource from PlayerManager, so it holds
     * whichever of the two ran last.
     */
    private ExtendedPlayer hqPlayer;
    private VideoPlayerCallback hqVideoViewListener;

    /**
     * Filled by loadTrackInfo; selectTrack checks indices against trackList and passes the first
     * subtitleList entry along with the chosen track.
     */
    public List<String> trackList = new ArrayList<>();
    public List<String> subtitleList = new ArrayList<>();

    public BaseHqVideoView(Context context) {
        this(context, null);
    }

    public BaseHqVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHqVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns off keep-screen-on for this view; it is package-private, so only code in this package
     * can call it.
     */
    void disableKeepScreenOn() {
        setKeepScreenOn(false);
    }

    /**
     * Picks the render view type from the shared options, registers this view for surface
     * callbacks, adds the render view as a child and stores the player. It must run before
     * onPlayerReset or captureFrame, which use the render view without checking it.
     */
    @Override
    public void onPlayerAttached(ExtendedPlayer hqPlayer) {
        //按配置设置视频渲染View
        HqRenderType type = PlayerManager.getInstance().getConfig().getRenderType();

        switch (type) {
            case TEXTURE_VIEW: {
                renderView = new TextureRenderView(getContext());
                break;
            }
            case SURFACE_VIEW: {
                renderView = new SurfaceRenderView(getContext());
                break;
            }
            // Any render type other than SURFACE_VIEW falls back to a texture view.
            default: {
                renderView = new TextureRenderView(getContext());
                break;
            }
        }
        // Registering this view means each surface the render view creates or destroys is passed
        // on to whichever player is stored here.
        renderView.setSurfaceListener(this);
        renderView.attachToParent(this);

        // 增加播放器生命周期监听逻辑
        this.hqPlayer = hqPlayer;
        // An existing handler is reused, so a second attach without a reset in between keeps its
        // queued messages.
        if (handler == null) {
            this.handler = new ProgressHandler(this);
        }
    }

    @Override
    public void onPlayerReset() {
        // Requires a prior onPlayerAttached, since renderView is dereferenced without a check.
        renderView.clearSurfaceListener();
        renderView.detachFromParent(this);
        renderView = null;
        hqPlayer = null;
        if (handler != null) {
            // Clearing the handler makes the later null checks skip all scheduling until
            // onPlayerAttached runs again.
            handler.removeMessages(MSG_PROGRESS);
            handler = null;
        }
    }

    /**
     * Central dispatcher. For each state it first calls the matching subclass hook, where one
     * exists, and then the listener callback. STOPPED and COMPLETED only notify the listener, and
     * any state not listed does nothing beyond cancelling the messages.
     */
    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        // Both pending messages are cancelled on every state change, so a progress tick or hide
        // timer from the previous state never fires after it. Only the two playing states queue
        // them again.
        if (handler != null) {
            handler.removeMessages(MSG_PROGRESS);
            handler.removeMessages(MSG_HIDE_CONTROLS);
        }
        switch (state) {
            case PLAYER_STATE_PREPARING: {
                onPreparing();
                // A position stored by setSeekToPos is taken out through swapCurrent. The seek
                // happens only when that value is positive, so 0 or a negative value skips it.
                // hqPlayer must be non-null at this point.
                if (seekToPos != null) {
                    long pos = seekToPos.swapCurrent();
                    if (pos > 0) {
                        hqPlayer.seekTo(pos);
                    }
                }
                if (hqVideoViewListener != null) {
                    hqVideoViewListener.onVideoPreparing();
                }
                break;
            }
            case PLAYER_STATE_PREPARED: {
                // Posted so the relayout runs from this view's message queue after this callback
                // returns, not inside it.
                post(this::relayoutRenderView);
                onPrepared();
                applyConfig();
                if (hqVideoViewListener != null) {
                    hqVideoViewListener.onVideoPrepared();
                }
                break;
            }
            case PLAYER_STATE_PLAYING_CLEAR: {
                onPlayingClear();
                if (handler != null) {
                    // Starts the repeating progress tick; ProgressHandler re-queues it every 500
                    // ms until a later state change or onUserTouch removes it.
                    handler.sendEmptyMessage(MSG_PROGRESS);
                }
                if (hqVideoViewListener != null) {
                    hqVideoViewListener.onVideoPlaying();
                }
                // Unlike PLAYING_SHOW, this state also queues a relayout of the render view after
                // the callback.
                post(this::relayoutRenderViewLater);
                break;
            }
            case PLAYER_STATE_PLAYING_SHOW: {
                onPlayingShow();
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_PROGRESS);
                    // Controls shown during playback are hidden after 3000 ms, unless another
                    // state change cancels the timer first; the handler then moves PLAYING_SHOW to
                    // PLAYING_CLEAR.
                    handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
                }
                if (hqVideoViewListener != null) {
                    hqVideoViewListener.onVideoPlaying();
                }
                break;
            }
            case PLAYER_STATE_PAUSED: {
                onPaused();
                if (hqVideoViewListener != null) {
                    hqVideoViewListener.onVideoPaused();
                }
                break;
            }
            case PLAYER_STATE_SEEKING_CLEAR: {
                onSeekingClear();
                if (hqVideoViewListener != null) {
                    hqVideoViewListener.onVideoSeeking();
                }
                break;
            }
            case PLAYER_STATE_SEEKING_SHOW: {
                onSeekingShow();
                if (hqVideoViewListener != null) {
                    hqVideoViewListener.onVideoSeeking();
                }
                break;
            }
            case PLAYER_STATE_STOPPED: {
                if (hqVideoViewListener != null) {
                    hqVideoViewListener.onVideoStopped();
                }
                break;
            }
            case PLAYER_STATE_COMPLETED: {
                if (hqVideoViewListener != null) {
                    hqVideoViewListener.onVideoCompleted();
                }
                break;
            }
        }
    }

    private void relayoutRenderView() {
        // Guards against the case where onPlayerReset removes the render view before the posted
        // runnable runs.
        if (renderView != null) {
            renderView.requestLayout();
        }
    }

    private void relayoutRenderViewLater() {
        if (renderView != null) {
            renderView.requestLayout();
        }
    }

    private void applyConfig() {
        if (hqPlayer != null) {
            PlayerManager.getInstance().getConfig().isLooping();
        }
    }

    /**
     * 获取hqplayer
     */
    public ExtendedPlayer getHqPlayer() {
        return hqPlayer;
    }

    /**
     * 获取当前app版本versionName
     */
    public String getVersionName() {
        // Returned unchanged when the package lookup throws NameNotFoundException.
        String versionName = "0";
        try {
            Context ctx = getContext();
            versionName = ctx
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0)
                    .versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Hands the player's own url back to setDataSource, which gets the shared player again and
     * prepares or re-prepares it by state, and only then notifies the listener. hqPlayer must be
     * non-null when this callback arrives.
     */
    @Override
    public void onPlayerError(Throwable error) {

        PlayerManager.getInstance().getConfig().isLooping();
        Log.i("requestHeartBeat", "attachPlayerAndPlay onRequestHeartBeat 4444 ");

        setDataSource(hqPlayer.getUrl());
        if (hqVideoViewListener != null) {
            hqVideoViewListener.onVideoError(error);
        }
    }

    /**
     * Computes the render size from the video size and this view's size through VideoScaleUtils.
     * The listener receives the same array object that is returned, so any change it makes to the
     * array is what the caller gets. Requires an attached player.
     */
    @Override
    public int[] getRenderViewSize() {
        int[] viewSz = VideoScaleUtils.computeRenderViewSize(
                hqPlayer.getVideoWidth(),
                hqPlayer.getVideoHeight(),
                getWidth(),
                getHeight());
        if (hqVideoViewListener != null) {
            Log.i("jlee", "播放设置 getRenderViewSize 视频宽高:" + (viewSz[0]) + "====" + (viewSz[1]));
            hqVideoViewListener.onVideoSizeChanged(viewSz);
        }
        return viewSz;
    }

    /**
     * Only swaps between the SHOW and CLEAR forms of the playing and seeking states; any other
     * state is left alone. The new state is set on the player and is not dispatched from here.
     */
    public void toggleControls() {
        if (hqPlayer == null) {
            return;
        }
        HqPlayerState state = hqPlayer.getState();
        switch (state) {
            case PLAYER_STATE_PLAYING_SHOW:
                hqPlayer.setState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
                hqPlayer.setState(HqPlayerState.PLAYER_STATE_PLAYING_SHOW);
                break;
            case PLAYER_STATE_SEEKING_CLEAR:
                hqPlayer.setState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW);
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                hqPlayer.setState(HqPlayerState.PLAYER_STATE_SEEKING_CLEAR);
                break;
        }
    }

    /**
     * 设置播放地址 p2p or 直播地址
     */
    @Override
    public void setDataSource(String url) {
        Log.i("requestHeartBeat", "accept PlayActivity attachPlayerAndPlay:" + url);
        //先进行检测 看是否是p2p地址
        if (url.contains("p2p")) {
            //使用当前接口执行sendCommand
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Boolean> observableEmitter) throws Exception {
                    // parseParams must yield at least two entries. Anything thrown here, such as
                    // an index error from get(1), is passed to the observer's onError, which only
                    // logs it.
                    List<String> p2pParams = P2pProxy.parseParams(url);
                    Log.e("requestHeartBeat", "FairUrlUtilsparams ：" + p2pParams.get(0) + " === " + p2pParams.get(1));
                    observableEmitter.onNext(P2pProxy.sendCommand(p2pParams.get(0), p2pParams.get(1), "", "switch_chan", ""));
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Object>() {
                @Override
                public void onNext(@NonNull Object o) {
                    onResult((Boolean) o);
                }

                public void onResult(@NonNull Boolean success) {
                    Log.e("requestHeartBeat", "attachPlayerAndPlay onNext  finalVideoUrl ：" + url);
                    if (success) {
                        // The player is given the http form of the address, not the original "p2p"
                        // one.
                        String finalVideoUrl = P2pProxy.toHttpUrl(url);
                        Log.e("requestHeartBeat", "attachPlayerAndPlay onNext  finalVideoUrl ：" + finalVideoUrl);
                        try {
                            // Reuses the shared player, so the switch below has to deal with state
                            // left over from earlier playback.
                            hqPlayer = PlayerManager.getInstance().obtainHqPlayer(finalVideoUrl, getContext());
                            if (hqPlayer == null) {
                                return;
                            }
                            // 监听播放完成或者播放异常
                            hqPlayer.setPlayerListener(BaseHqVideoView.this);

                            // 按状态序号：0 直接准备，8/9 重新设置地址后准备，其余重发当前状态
                            int stateOrdinal = hqPlayer.getState().ordinal();
                            // Cases are HqPlayerState ordinals, so reordering that enum changes
                            // which branch runs. obtainHqPlayer already set the url; after reset()
                            // it is set again before prepare().
                            switch (stateOrdinal) {
                                case 0:
                                    hqPlayer.prepare();
                                    break;
                                case 8:
                                case 9:
                                    hqPlayer.reset();
                                    hqPlayer.setDataSource(finalVideoUrl);
                                    hqPlayer.prepare();
                                    break;
                                default:
                                    hqPlayer.setState(hqPlayer.getState());
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //p2p 连接检测未通过的情况
                        Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<Boolean> observableEmitter) throws Exception {
                                List<String> p2pParams = P2pProxy.parseParams(url);
                                observableEmitter.onNext(P2pProxy.sendCommand(p2pParams.get(0), p2pParams.get(1), "", "switch_chan", ""));
                            }
                        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Object>() {
                            @Override
                            public void onNext(@NonNull Object o) {
                                onResult((Boolean) o);
                            }

                            public void onResult(@NonNull Boolean success) {
                                Log.e("requestHeartBeat", "attachPlayerAndPlay onNext  finalVideoUrl ：" + url);
                                if (success) {
                                    String finalVideoUrl = P2pProxy.toHttpUrl(url);
                                    Log.e("requestHeartBeat", "attachPlayerAndPlay onNext  finalVideoUrl ：" + finalVideoUrl);
                                    try {
                                        hqPlayer = PlayerManager.getInstance().obtainHqPlayer(finalVideoUrl, getContext());
                                        if (hqPlayer == null) {
                                            return;
                                        }
                                        // 监听播放完成或者播放异常
                                        hqPlayer.setPlayerListener(BaseHqVideoView.this);
                                        int stateOrdinal = hqPlayer.getState().ordinal();
                                        switch (stateOrdinal) {
                                            case 0:
                                                hqPlayer.prepare();
                                                break;
                                            case 8:
                                            case 9:
                                                hqPlayer.reset();
                                                hqPlayer.setDataSource(finalVideoUrl);
                                                hqPlayer.prepare();
                                                break;
                                            default:
                                                hqPlayer.setState(hqPlayer.getState());
                                                break;
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    //p2p 连接检测未通过的情况
                                    Observable.create(new ObservableOnSubscribe<Boolean>() {
                                        @Override
                                        public void subscribe(@NonNull ObservableEmitter<Boolean> observableEmitter) throws Exception {
                                            List<String> p2pParams = P2pProxy.parseParams(url);
                                            observableEmitter.onNext(P2pProxy.sendCommand(p2pParams.get(0), p2pParams.get(1), "", "switch_chan", ""));
                                        }
                                    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Object>() {
                                        @Override
                                        public void onNext(@NonNull Object o) {
                                            onResult((Boolean) o);
                                        }

                                        public void onResult(@NonNull Boolean success) {
                                            Log.e("requestHeartBeat", "attachPlayerAndPlay onNext  finalVideoUrl ：" + url);
                                            if (success) {
                                                String finalVideoUrl = P2pProxy.toHttpUrl(url);
                                                Log.e("requestHeartBeat", "attachPlayerAndPlay onNext  finalVideoUrl ：" + finalVideoUrl);
                                                try {
                                                    hqPlayer = PlayerManager.getInstance().obtainHqPlayer(finalVideoUrl, getContext());
                                                    if (hqPlayer == null) {
                                                        return;
                                                    }
                                                    // 监听播放完成或者播放异常
                                                    hqPlayer.setPlayerListener(BaseHqVideoView.this);

                                                    int stateOrdinal = hqPlayer.getState().ordinal();
                                                    switch (stateOrdinal) {
                                                        case 0:
                                                            hqPlayer.prepare();
                                                            break;
                                                        case 8:
                                                        case 9:
                                                            hqPlayer.reset();
                                                            hqPlayer.setDataSource(finalVideoUrl);
                                                            hqPlayer.prepare();
                                                            break;
                                                        default:
                                                            hqPlayer.setState(hqPlayer.getState());
                                                            break;
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // Only reached after three false results in a row.
                                                // Exceptions thrown inside the commands go to the
                                                // onError methods, which only log them.
                                                if (hqVideoViewListener != null) {
                                                    hqVideoViewListener.onVideoError(new Throwable("p2p source error"));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {
                                            Log.e("requestHeartBeat", "attachPlayerAndPlay onError：" + e.getMessage());
                                        }

                                        @Override
                                        public void onComplete() {
                                            Log.e("requestHeartBeat", "attachPlayerAndPlay onComplete：");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Log.e("requestHeartBeat", "attachPlayerAndPlay onError：" + e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                Log.e("requestHeartBeat", "attachPlayerAndPlay onComplete：");
                            }
                        });
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    Log.e("requestHeartBeat", "attachPlayerAndPlay onError：" + e.getMessage());
                }

                @Override
                public void onComplete() {
                    Log.e("requestHeartBeat", "attachPlayerAndPlay onComplete：");
                }
            });
        } else {
            try {
                //非p2p url 可能是直接传递的地址或者直播地址
                hqPlayer = PlayerManager.getInstance().obtainHqPlayer(url, getContext());
                if (hqPlayer == null) {
                    return;
                }
                // 监听播放完成或者播放异常
                hqPlayer.setPlayerListener(this);
                // Same dispatch by state ordinal as the p2p path, but the address passed to
                // setDataSource is the original url.
                int stateOrdinal = hqPlayer.getState().ordinal();
                switch (stateOrdinal) {
                    case 0:
                        hqPlayer.prepare();
                        break;
                    case 8:
                    case 9:
                        hqPlayer.reset();
                        hqPlayer.setDataSource(url);
                        hqPlayer.prepare();
                        break;
                    default:
                        hqPlayer.setState(hqPlayer.getState());
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("requestHeartBeat", "request videoUrl：" + url);
        }
    }

    @Override
    public void stopPlayback() {
        // Once the player is stopped it is not stopped again.
        if (hqPlayer == null || hqPlayer.getState() == HqPlayerState.PLAYER_STATE_STOPPED) {
            return;
        }
        hqPlayer.stop();
    }

    @Override
    public void release() {
        if (hqPlayer == null) {
            return;
        }
        hqPlayer.release();
    }

    /**
     * Resets the player without detaching it; the view keeps its reference to the player and its
     * render view.
     */
    @Override
    public void resetPlayer() {
        if (hqPlayer == null) {
            return;
        }
        hqPlayer.reset();
    }

    @Override
    public void pause() {
        // Playback pauses unless the player is stopped.
        if (hqPlayer == null || hqPlayer.getState() == HqPlayerState.PLAYER_STATE_STOPPED) {
            return;
        }
        hqPlayer.pause();
    }

    /**
     * With no player this calls restart(null); because the url is empty, nothing is loaded and
     * play has no effect.
     */
    @Override
    public void play() {
        if (hqPlayer == null) {
            restart(null);
            return;
        }
        hqPlayer.start();
    }

    @Override
    public void restart(String url) {
        // With no player a non-empty value is loaded as a data source. With a player, playback
        // resumes instead.
        if (hqPlayer == null) {
            if (!TextUtils.isEmpty(url)) {
                Log.i("requestHeartBeat", "attachPlayerAndPlay onRequestHeartBeat 3333 ");
                setDataSource(url);
            }
        } else {
            hqPlayer.start();
        }
    }

    public void setVolume(float volume) {
        if (hqPlayer != null) {
            hqPlayer.setVolume(volume);
        }
    }

    /**
     * Ignored when no player is attached; to start at a position before preparation, use
     * setSeekToPos.
     */
    @Override
    public void seekTo(long pos) {
        Log.i("requestHeartBeat", "PlayActivity seekTo :" + pos);
        if (hqPlayer != null) {
            hqPlayer.seekTo(pos);
        }
    }

    /**
     * This getter and the ones below return null or 0 when no player is attached, so callers
     * cannot tell a missing player from an empty value.
     */
    @Override
    public String getVideoUrl() {
        if (hqPlayer != null) {
            return hqPlayer.getUrl();
        }
        return null;
    }

    @Override
    public long getDuration() {
        if (hqPlayer != null) {
            return hqPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (hqPlayer != null) {
            return hqPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (hqPlayer != null) {
            return hqPlayer.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (hqPlayer != null) {
            return hqPlayer.getVideoHeight();
        }
        return 0;
    }

    /**
     * Called by ProgressHandler on each tick with 15, 30 or 60; the value grows the longer it has
     * been since the last touch.
     */
    protected abstract void updateProgress(int interval);

    /**
     * Stops the progress tick and records the touch time. The tick starts again only when a
     * playing state is dispatched again, and from then on it uses the longer intervals.
     */
    protected void onUserTouch() {
        autoHideEnabled = false;
        lastUserActionTime = System.currentTimeMillis();
        if (handler != null) {
            handler.removeMessages(MSG_PROGRESS);
        }
    }

    /**
     * Each new surface goes to the current player. If no player is attached yet, the surface is
     * not kept, so a player attached later has no surface until the next one is created.
     */
    @Override
    public void onSurfaceCreated(Surface surface) {
        if (hqPlayer != null) {
            hqPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceChanged(Surface surface, int width, int height) {

    }

    /**
     * The surface is released here in every case, whether or not a player is attached.
     */
    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Takes the surface off the shared player before releasing it; onSurfaceCreated hands the
        // next one over.
        if (hqPlayer != null) {
            hqPlayer.clearSurface();
        }
        surface.release();
        return true;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {

    }

    /**
     * The first call creates the slot with -1 as its second value; later calls only replace the
     * current value.
     */
    public void setSeekToPos(long pos) {
        if (seekToPos == null) {
            seekToPos = new Slot<>(pos, -1L);
        } else {
            seekToPos.setCurrent(pos);
        }
    }

    /**
     * With no player, the state reads as PLAYER_STATE_ERROR and getPlayerType returns
     * UNKNOWN_PLAYER.
     */
    @Override
    public HqPlayerState getPlayerState() {
        if (hqPlayer == null) {
            return HqPlayerState.PLAYER_STATE_ERROR;
        }
        return hqPlayer.getState();
    }

    @Override
    public HqPlayerType getPlayerType() {
        return hqPlayer == null ? HqPlayerType.UNKNOWN_PLAYER : hqPlayer.getType();
    }

    @Override
    public void applyRepeatMode() {
        if (hqPlayer == null) {
            return;
        }
        // The configured buffer size is passed to the player as its repeat mode.
        hqPlayer.setRepeatMode(PlayerManager.getInstance().getConfig().getBufferSize());
    }

    /**
     * Dispatches the player's current state again through onPlayerStateChanged, so the subclass
     * hook and listener run again and the timers for that state are requeued.
     */
    public void setFullscreen(boolean fullscreen) {
        if (hqPlayer != null) {
            onPlayerStateChanged(hqPlayer.getState());
        }
    }

    /**
     * Subclass hooks called from onPlayerStateChanged, one for each visible state, always before
     * the listener is notified.
     */
    abstract void onPreparing();

    abstract void onPrepared();

    abstract void onPlayingShow();

    abstract void onPlayingClear();

    abstract void onPaused();

    abstract void onSeekingClear();

    abstract void onSeekingShow();

    /**
     * 重置渲染view的宽高
     */
    protected void resetRenderViewSize(int width, int height) {
        // Does nothing when no render view exists; otherwise it overwrites the render view's
        // layout width and height and requests a new layout.
        Log.i("jlee", "播放设置 baseHqVideoView  resetRenderViewSize 结果:" + "x = " + width + ",y = " + height);
        if (renderView != null) {
            ViewGroup.LayoutParams layoutParams = renderView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            renderView.requestLayout();
        }
    }

    /**
     * Holds the view weakly, so delayed messages still queued cannot keep a detached view alive.
     * Bound to the looper of the thread that calls onPlayerAttached.
     */
    protected static class ProgressHandler extends Handler {
        private final WeakReference<BaseHqVideoView> viewRef;

        ProgressHandler(BaseHqVideoView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseHqVideoView view = viewRef.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PROGRESS:
                    // The interval is 15 while auto-hide is on. After a touch it stays 15 for 2000
                    // ms, becomes 30 after more than 2000 ms and 60 after more than 5000 ms; for
                    // example, a touch 3500 ms ago gives 30.
                    int interval = 15;
                    if (!view.autoHideEnabled) {
                        long delta = System.currentTimeMillis() - view.lastUserActionTime;
                        if (delta > 5000) {
                            interval = 60;
                        } else if (delta > 2000) {
                            interval = 30;
                        }
                    }
                    view.updateProgress(interval);
                    // Re-queues itself every 500 ms whatever the interval, so the interval only
                    // reaches updateProgress and does not change how often the tick runs.
                    sendEmptyMessageDelayed(MSG_PROGRESS, 500L);
                    break;
                case MSG_HIDE_CONTROLS: {
                    // Hides the controls only if the player is still PLAYING_SHOW when the timer
                    // fires.
                    if (view.hqPlayer != null) {
                        if (view.hqPlayer.getState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW) {
                            view.hqPlayer.setState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * 截图
     */
    public Bitmap captureFrame() {
        // Works only while a render view exists, that is, between onPlayerAttached and
        // onPlayerReset.
        return renderView.captureBitmap();
    }

    /**
     * 设置播放器状态监听
     */
    public void setHqVideoViewListener(VideoPlayerCallback hqVideoViewListener) {
        // May be null; every dispatch in this class checks it before calling it.
        this.hqVideoViewListener = hqVideoViewListener;
    }

    /**
     * 切换音频流
     *
     * @param trackNumber 音频流下标
     */
    public void selectTrack(int trackNumber) {
        if (trackList.size() <= 0) {
            Log.d("yingui", "切换音轨 = 检测不通过");
            return;
        }
        // Valid indices are 0 to size-1. Call loadTrackInfo first, because the list is filled only
        // there.
        if (trackNumber > trackList.size() - 1) {
            Log.d("yingui", "切换音轨 = 检测不通过");
            return;
        }

        // The first subtitle entry, or an empty string when there is none, is passed together with
        // the audio track index.
        String currentSubtitle = "";
        if (subtitleList.size() > 0) {
            currentSubtitle = subtitleList.get(0);
        }

        hqPlayer.selectAudioTrack(trackNumber, currentSubtitle);
    }

    /**
     * 获取音频流列表
     */
    public void loadTrackInfo() {
        trackList.clear(); //防止界面多次调用导致重复添加
        // Track names are read under the key "trackinfo" and subtitles under "checkSubTitle"; a
        // missing or empty list adds nothing. Requires an attached player.
        HashMap<String, List<String>> result = hqPlayer.getTrackInfo();
        List<String> trackinfo = result.get("trackinfo");
        List<String> subtitle = result.get("checkSubTitle");

        if (trackinfo != null && trackinfo.size() > 0) {
            this.trackList.addAll(trackinfo);
        }
        if (subtitle != null && subtitle.size() > 0) {
            this.subtitleList.addAll(subtitle);
        }
    }

    /**
     * Passes the view group to the player; requires an attached player.
     */
    public void setViewResize(ViewGroup viewGroup) {
        hqPlayer.attachToView(viewGroup);
    }

    // The names the screens call, each for the control above with that effect.

    public void attachPlayerAndPlay(String url) {
        // Same as setDataSource, so p2p addresses are handled asynchronously and any other address
        // synchronously.
        setDataSource(url);
    }

    public void handleTouchUp() {
        // Same as toggleControls, so it does nothing when no player is attached.
        toggleControls();
    }
}
