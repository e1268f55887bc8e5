package com.zenvaria.xplayer.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.l;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.s;
import com.google.android.exoplayer2.source.x;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.m;
import com.google.android.exoplayer2.upstream.o;
import com.google.android.exoplayer2.upstream.q;
import com.google.android.exoplayer2.util.ai;
import com.google.android.exoplayer2.util.i;
import com.google.android.exoplayer2.video.k;
import com.google.android.exoplayer2.y;
import com.zenvaria.xplayer.listener2.BufferingListener;
import com.zenvaria.xplayer.listener2.CompletionListener;
import com.zenvaria.xplayer.listener2.ErrorListener;
import com.zenvaria.xplayer.listener2.PreparedListener;
import com.zenvaria.xplayer.listener2.RenderStartListener;
import com.zenvaria.xplayer.playback.Player;

/**
 * Adapts ExoPlayer to Player. Registered on the player as its k and y.d listener, it forwards
 * events to the listener2 callbacks.
 */
public final class ExoPlayerAdapter implements k, y.d, Player {
    private final Context context;
    private af player;
    protected DefaultTrackSelector trackSelector;
    private String dataSource;

    private PreparedListener preparedListener;
    private CompletionListener completionListener;
    private BufferingListener bufferingListener;
    private ErrorListener errorListener;
    private RenderStartListener renderStartListener;

    private int videoWidth;
    private int videoHeight;
    private boolean buffering;
    private boolean preparing;


    public DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    public ExoPlayerAdapter(Context context) {
        // Keeps only the application context, which outlives any Activity passed in.
        this.context = context.getApplicationContext();
        trackSelector = new DefaultTrackSelector();
        player = l.a(context, trackSelector);
        player.a((y.d) this);
        player.a((k) this);
        i trackSelectionHelper = new i(trackSelector);
        player.a(trackSelectionHelper);
    }

    @Override
    public String getUrl() {
        return this.dataSource;
    }

    @Override
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void prepare() {
        // While this is true, entering the buffering state sends no report. An exception thrown
        // below leaves it true.
        preparing = true;
        m bandwidthMeter = new m.a(this.context).a();
        String userAgent = ai.a(context, "ExoPlayerDemo");
        q mediaDataSourceFactory = new q(userAgent, bandwidthMeter);
        com.google.android.exoplayer2.upstream.i.a dataSourceFactory =
                new o(this.context, bandwidthMeter, mediaDataSourceFactory);
        // dataSource must be set before prepare().
        Uri uri = Uri.parse(dataSource);
        // assets: URIs are read through AssetDataSource. On failure the exception is printed and
        // the default factory stays in use.
        if (TextUtils.equals(uri.getScheme(), "assets")) {
            try {
                AssetDataSource assetDataSource = new AssetDataSource(this.context);
                com.google.android.exoplayer2.upstream.k dataSpec = new com.google.android.exoplayer2.upstream.k(uri);
                assetDataSource.a(dataSpec);
                // The factory hands back this same instance on every call.
                dataSourceFactory = () -> assetDataSource;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Throws IllegalStateException for unsupported URI types before the player is touched.
        s mediaSource = buildMediaSource(dataSourceFactory, uri);
        if (null != player) {
            player.a(mediaSource);
            player.b(true);
        }

        // Fires synchronously right after the source is handed over, not on a later ready event.
        if (null != preparedListener) {
            preparedListener.onPrepared(this);
        }
        preparing = false;
    }

    /**
     * Only types 2 (HLS) and 3 build a source; 0, 1 and any other value throw
     * IllegalStateException.
     */
    private s buildMediaSource(com.google.android.exoplayer2.upstream.i.a dataSourceFactory, Uri uri) {
        int type = ai.b(uri);
        com.google.android.exoplayer2.source.c mediaSource;
        switch (type) {
            case 0:
                throw new IllegalStateException("Unsupported type: " + type);
            case 1:
                throw new IllegalStateException("Unsupported type: " + type);
            case 2: // HLS
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).a(uri);
                break;
            case 3:
                mediaSource = new x.a(dataSourceFactory).a(uri);
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return mediaSource;
    }

    @Override
    public void release() {
        if (null != player) {
            player.b(true);
        }
    }

    @Override
    public void start() {
        if (null != player) {
            player.b(false);
        }
    }

    @Override
    public void pause() {
        if (null != player) {
            player.z_();
        }
    }

    @Override
    public void seekTo(long timeMs) {
        if (null != player) {
            player.a(timeMs);
        }
    }

    /**
     * Replaces the player with a fresh one so the adapter stays usable. The new player gets only
     * the y.d listener, not the k listener or track helper. Its selector is local, so
     * getTrackSelector() keeps returning the old one.
     */
    @Override
    public void stop() {
        if (null != player) {
            player.G();
            player.b((y.d) this);
        }
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        player = l.a(context, trackSelector);
        player.a((y.d) this);
    }

    /**
     * Unlike stop(), this leaves player null. Null-guarded methods then do nothing, and the
     * position and duration getters return 0.
     */
    @Override
    public void reset() {
        if (null != player) {
            this.player.b((y.d) this);
            player.G();
            player = null;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (null != player) {
            player.f();
            player.b(surface);
        }
    }

    /**
     * Reports playing only in states 2 or 3. Any other state, or a null player, gives false.
     */
    @Override
    public boolean isPlaying() {
        if (null == player) {
            return false;
        }

        int state = player.y();
        switch (state) {
            case 2: // buffering
            case 3: // ready
                return player.B();
            default:
                return false;
        }
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public long getCurrentPosition() {
        if (player != null) {
            return player.K();
        }

        return 0;
    }

    @Override
    public long getDuration() {
        if (player != null) {
            return player.J();
        }

        return 0;
    }

    @Override
    public void setOnPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void setOnCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void setOnBufferingListener(BufferingListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    @Override
    public void setOnErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setOnInfoListener(RenderStartListener renderStartListener) {
        this.renderStartListener = renderStartListener;
    }

    /**
     * Needs a player: throws NullPointerException after reset(). The same holds for setMode and
     * setSpeed.
     */
    @Override
    public void destroy() {
        player.f();
    }

    /**
     * Any mode up to 1 passes 0 and anything above 1 passes 1. This matches MediaPlayerAdapter,
     * which loops only when mode > 1.
     */
    @Override
    public void setMode(int mode) {
        player.b(mode <= 1 ? 0 : 1);
    }

    @Override
    public void setSpeed(float speed) {
        player.a(speed);
    }


    /**
     * Sends 701 on entering buffering and 702 on the next ready, so each start gets one end.
     * buffering only changes while a listener is set. A listener attached mid-buffer therefore
     * gets no 702.
     */
    @Override
    public void a(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case 2: { // buffering
                if (null != bufferingListener) {
                    // prepare() is still running, so no buffering start is reported.
                    if (!preparing) {
                        bufferingListener.onBuffering(this, 701);
                        buffering = true;
                    }
                }
            }
            break;
            case 3: { // ready
                if (buffering) {
                    if (null != bufferingListener) {
                        bufferingListener.onBuffering(this, 702);
                        buffering = false;
                    }
                }
            }
            break;
            // Fires on every entry to state 4 with no looping check.
            case 4: { // ended
                if (null != completionListener) {
                    completionListener.onCompletion(this);
                }
            } break;
            default:break;
        }
    }

    /**
     * Unwraps by error type so the listener gets the underlying cause. Unknown types fall back to
     * getCause(), which may be null.
     */
    @Override
    public void a(ExoPlaybackException error) {
        Throwable exception;
        switch (error.type) {
            case ExoPlaybackException.TYPE_RENDERER:
                exception = error.getRendererException();
                break;
            case ExoPlaybackException.TYPE_SOURCE:
                exception = error.getSourceException();
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                exception = error.getUnexpectedException();
                break;
            case ExoPlaybackException.TYPE_REMOTE:
                exception = error.getCause();
                break;
            case ExoPlaybackException.TYPE_OUT_OF_MEMORY:
                exception = error.getOutOfMemoryError();
                break;
            default:
                exception = error.getCause();
                break;
        }

        if (null != errorListener) {
            errorListener.onError(exception);
        }
    }

    /**
     * Cached for getVideoWidth/Height, which return 0 until the first size callback. Rotation and
     * pixel ratio are ignored.
     */
    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.i("jdoe", "播放设置 exoplayer  onVideoSizeChanged 结果:x = " + width + ",y = " + height);
        this.videoWidth = width;
        this.videoHeight = height;
    }

    @Override
    public void d() {
        if (null != renderStartListener) {
            renderStartListener.onRenderStart();
        }
    }
}
