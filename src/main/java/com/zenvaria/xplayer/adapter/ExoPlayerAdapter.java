/*
 * Plays a URL through ExoPlayer behind the Player interface and turns ExoPlayer's own events into
 * the listener2 callbacks. The caller stores a URL with setDataSource(). Then prepare() builds an
 * HLS or progressive source over an HTTP data source, or over an asset data source for assets:
 * URIs, hands it to the player and sets it to play when ready. Player state changes drive the
 * buffering start/end and completion reports, errors are unwrapped into a Throwable, and the video
 * size is cached for the width and height getters. reset() swaps in a new player and track
 * selector, while release() leaves the adapter with no player at all.
 */
package com.zenvaria.xplayer.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.video.VideoSize;
import com.zenvaria.xplayer.listener2.BufferingListener;
import com.zenvaria.xplayer.listener2.CompletionListener;
import com.zenvaria.xplayer.listener2.ErrorListener;
import com.zenvaria.xplayer.listener2.PreparedListener;
import com.zenvaria.xplayer.listener2.RenderStartListener;
import com.zenvaria.xplayer.playback.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts ExoPlayer to Player. Registered on the player as its Player.Listener, it forwards
 * events to the listener2 callbacks.
 */
public final class ExoPlayerAdapter implements com.google.android.exoplayer2.Player.Listener, Player {
    /**
     * Always the application context, so the adapter does not hold on to whatever context the
     * caller passed; reset() reuses it to build the replacement player.
     */
    private final Context context;
    /**
     * Null only after release(); reset() replaces it with a new instance, so no code should keep
     * its own reference to it across a reset.
     */
    private ExoPlayer player;
    /**
     * Replaced along with the player in reset(), so a selector obtained from getTrackSelector()
     * before a reset no longer affects playback.
     */
    protected DefaultTrackSelector trackSelector;
    /**
     * Read only by prepare() and getUrl(); changing it has no effect on playback until prepare()
     * runs again.
     */
    private String dataSource;

    private PreparedListener preparedListener;
    private CompletionListener completionListener;
    private BufferingListener bufferingListener;
    private ErrorListener errorListener;
    private RenderStartListener renderStartListener;

    /**
     * Cached from onVideoSizeChanged; both stay 0 until the first callback and keep their last
     * values across reset() and release().
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * True from a reported BUFFERING_START until the matching BUFFERING_END, so an END is only
     * sent after a START.
     */
    private boolean buffering;
    /**
     * True only while prepare() runs, so a STATE_BUFFERING callback delivered during it is not
     * reported as buffering start.
     */
    private boolean preparing;


    public DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    /**
     * The audio tracks of the current source (their languages), counted as selectAudioTrack counts.
     */
    public List<String> getAudioTracks() {
        // Non-audio groups add nothing because the loop condition fails at once. A track with no
        // language adds the text "null", since String.valueOf turns a null reference into that
        // string.
        List<String> tracks = new ArrayList<>();
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            for (int i = 0; group.getType() == C.TRACK_TYPE_AUDIO && i < group.length; i++) {
                tracks.add(String.valueOf(group.getTrackFormat(i).language));
            }
        }
        return tracks;
    }

    public void selectAudioTrack(int index) {
        // Walks the groups, subtracting each audio group's length until the index falls inside
        // one. Example: audio groups of 2 and 3 tracks with index 3: the first group fails 3 < 2
        // and index becomes 1, then the second passes 1 < 3 and its track 1 is selected. An index
        // past the total matches no group and nothing changes.
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() == C.TRACK_TYPE_AUDIO && index < group.length) {
                // setOverrideForType replaces any earlier audio override, so only the last
                // selection holds.
                trackSelector.setParameters(trackSelector.buildUponParameters()
                        .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), index)));
                return;
            } else if (group.getType() == C.TRACK_TYPE_AUDIO) {
                index -= group.length;
            }
        }
    }

    public ExoPlayerAdapter(Context context) {
        this.context = context.getApplicationContext();
        trackSelector = new DefaultTrackSelector(this.context);
        player = new ExoPlayer.Builder(this.context).setTrackSelector(trackSelector).build();
        // The adapter receives all of ExoPlayer's events through this registration; reset()
        // repeats it on the replacement player.
        player.addListener(this);
        player.addAnalyticsListener(new EventLogger(trackSelector));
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
        preparing = true;
        // A new bandwidth meter is built on each prepare(), and both data source factories report
        // their transfers to it.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this.context).build();
        String userAgent = Util.getUserAgent(context, "ExoPlayerDemo");
        DefaultHttpDataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(bandwidthMeter);
        // DefaultDataSource picks a data source by URI scheme and uses the HTTP factory above for
        // http and https.
        DataSource.Factory dataSourceFactory =
                new DefaultDataSource.Factory(this.context, mediaDataSourceFactory).setTransferListener(bandwidthMeter);
        // dataSource must be set before prepare(); Uri.parse does not accept null.
        Uri uri = Uri.parse(dataSource);
        // For assets: URIs the asset is opened and closed once as a check. Only if that succeeds
        // is the factory swapped for one that returns this same AssetDataSource instance each
        // time; on failure the stack trace is printed and the default factory stays.
        if (TextUtils.equals(uri.getScheme(), "assets")) {
            try {
                AssetDataSource assetDataSource = new AssetDataSource(this.context);
                DataSpec dataSpec = new DataSpec(uri);
                assetDataSource.open(dataSpec);
                assetDataSource.close();
                dataSourceFactory = () -> assetDataSource;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An unsupported content type throws here before the player is touched, so the prepared
        // listener is not called and preparing stays true.
        MediaSource mediaSource = buildMediaSource(dataSourceFactory, uri);
        if (null != player) {
            player.setMediaSource(mediaSource);
            // ExoPlayer prepares asynchronously, so the media is not loaded yet when this returns;
            // playWhenReady then starts playback by itself once the player is ready.
            player.prepare();
            player.setPlayWhenReady(true);
        }

        // The prepared callback is sent right after preparation starts, not when the media is
        // ready, and it is sent even when player is null after release().
        if (null != preparedListener) {
            preparedListener.onPrepared(this);
        }
        preparing = false;
    }

    /**
     * Only HLS and plain files (CONTENT_TYPE_OTHER: mp4, ts, the P2P proxy's .4) build a source;
     * DASH, SmoothStreaming and RTSP throw IllegalStateException.
     */
    private MediaSource buildMediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        // The type is inferred from the URI: for example, a path ending in .m3u8 gives
        // CONTENT_TYPE_HLS and one ending in .mp4 gives CONTENT_TYPE_OTHER.
        int type = Util.inferContentType(uri);
        MediaSource mediaSource;
        switch (type) {
            case C.CONTENT_TYPE_DASH:
                throw new IllegalStateException("Unsupported type: " + type);
            case C.CONTENT_TYPE_SS:
                throw new IllegalStateException("Unsupported type: " + type);
            case C.CONTENT_TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.CONTENT_TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return mediaSource;
    }

    @Override
    public void start() {
        if (null != player) {
            // Only sets playWhenReady and does not prepare anything, so it cannot restart a player
            // that stop() left idle.
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (null != player) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void stop() {
        if (null != player) {
            // Moves ExoPlayer to the idle state, where isPlaying() reports false; this adapter's
            // prepare() sets a new source and prepares again.
            player.stop();
        }
    }

    @Override
    public void seekTo(long timeMs) {
        if (null != player) {
            // Seeks within the current item; the position is in milliseconds.
            player.seekTo(timeMs);
        }
    }

    /**
     * Replaces the player with a fresh one so the adapter stays usable. The new player gets the
     * listener but not the EventLogger, and no surface.
     */
    @Override
    public void reset() {
        if (null != player) {
            player.release();
            player.removeListener(this);
        }
        // From here on, getTrackSelector() and the audio track methods work with this new
        // selector.
        trackSelector = new DefaultTrackSelector(context);
        player = new ExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        player.addListener(this);
    }

    /**
     * Unlike reset(), this leaves player null. Null-guarded methods then do nothing, and the
     * position and duration getters return 0.
     */
    @Override
    public void release() {
        if (null != player) {
            this.player.removeListener(this);
            player.release();
            player = null;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (null != player) {
            // Clearing first detaches any previous surface; passing a null surface then leaves the
            // player with none.
            player.clearVideoSurface();
            player.setVideoSurface(surface);
        }
    }

    /**
     * Reports playing only while buffering or ready. Any other state, or a null player, gives
     * false.
     */
    @Override
    public boolean isPlaying() {
        if (null == player) {
            return false;
        }

        // Example: READY while paused gives false, BUFFERING with playWhenReady true gives true,
        // and IDLE or ENDED give false.
        switch (player.getPlaybackState()) {
            case com.google.android.exoplayer2.Player.STATE_BUFFERING:
            case com.google.android.exoplayer2.Player.STATE_READY:
                return player.getPlayWhenReady();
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
            return player.getCurrentPosition();
        }

        return 0;
    }

    @Override
    public long getDuration() {
        if (player != null) {
            // While the duration is unknown ExoPlayer returns C.TIME_UNSET, not 0; 0 comes back
            // only when there is no player.
            return player.getDuration();
        }

        return 0;
    }

    @Override
    public void setOnPreparedListener(PreparedListener preparedListener) {
        // Each setter replaces the previous listener, and null turns that callback off because
        // every call site checks for null.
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
    public void setOnRenderStartListener(RenderStartListener renderStartListener) {
        this.renderStartListener = renderStartListener;
    }

    /**
     * Needs a player: throws NullPointerException after release(). The same holds for
     * setRepeatMode and setVolume.
     */
    @Override
    public void clearSurface() {
        player.clearVideoSurface();
    }

    /**
     * Any mode up to 1 passes REPEAT_MODE_OFF and anything above 1 passes REPEAT_MODE_ONE. This
     * matches MediaPlayerAdapter, which loops only when mode > 1.
     */
    @Override
    public void setRepeatMode(int mode) {
        player.setRepeatMode(mode <= 1
                ? com.google.android.exoplayer2.Player.REPEAT_MODE_OFF
                : com.google.android.exoplayer2.Player.REPEAT_MODE_ONE);
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume);
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering start is reported only when a listener is set and prepare() is not running,
        // and buffering is set only in that case. Example: a rebuffer during playback sends
        // BUFFERING_START and sets buffering; the next READY sends BUFFERING_END and clears it. A
        // READY with no earlier reported start sends nothing.
        switch (playbackState) {
            case com.google.android.exoplayer2.Player.STATE_BUFFERING: {
                if (null != bufferingListener) {
                    if (!preparing) {
                        bufferingListener.onBuffering(this, MediaPlayer.MEDIA_INFO_BUFFERING_START);
                        buffering = true;
                    }
                }
            }
            break;
            case com.google.android.exoplayer2.Player.STATE_READY: {
                // If the listener is cleared between start and end, buffering stays true until a
                // later READY that finds a listener set.
                if (buffering) {
                    if (null != bufferingListener) {
                        bufferingListener.onBuffering(this, MediaPlayer.MEDIA_INFO_BUFFERING_END);
                        buffering = false;
                    }
                }
            }
            break;
            // Fires on every entry to STATE_ENDED with no looping check.
            case com.google.android.exoplayer2.Player.STATE_ENDED: {
                if (null != completionListener) {
                    completionListener.onCompletion(this);
                }
            } break;
            default:break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException playbackError) {
        ExoPlaybackException error = (ExoPlaybackException) playbackError;
        Throwable exception;
        // Renderer, source and unexpected errors hand over their typed inner exception; remote and
        // any other type hand over the cause, which can be null.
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
            default:
                exception = error.getCause();
                break;
        }

        // The listener receives only the Throwable, not the adapter.
        if (null != errorListener) {
            errorListener.onError(exception);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // VideoSize reports 0 for both sides while the size is unknown.
        int width = videoSize.width, height = videoSize.height;
        Log.i("jdoe", "播放设置 exoplayer  onVideoSizeChanged 结果:x = " + width + ",y = " + height);
        this.videoWidth = width;
        this.videoHeight = height;
    }

    @Override
    public void onRenderedFirstFrame() {
        // Forwards with no arguments; ExoPlayer calls this for the first frame after a new surface
        // or source, so it can fire more than once.
        if (null != renderStartListener) {
            renderStartListener.onRenderStart();
        }
    }
}
