/*
 * Plays a URL through Android's MediaPlayer behind the Player interface and registers itself for
 * the player's error, completion, prepared, seek-complete and info callbacks. Each setDataSource()
 * releases any previous player and builds a new one, so it must come first; until then player is
 * null and most calls throw NullPointerException. prepare() is asynchronous, and onPrepared then
 * calls the prepared listener and starts playback. Buffering is reported only around seeks, and
 * render start comes from MEDIA_INFO_VIDEO_RENDERING_START.
 */
package com.zenvaria.xplayer.adapter;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.zenvaria.xplayer.listener2.BufferingListener;
import com.zenvaria.xplayer.listener2.CompletionListener;
import com.zenvaria.xplayer.listener2.ErrorListener;
import com.zenvaria.xplayer.listener2.PreparedListener;
import com.zenvaria.xplayer.listener2.RenderStartListener;
import com.zenvaria.xplayer.playback.Player;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayerAdapter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, Player {
    private MediaPlayer player;
    private String dataSource;

    private PreparedListener preparedListener;
    private BufferingListener bufferingListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private RenderStartListener renderStartListener;

    /**
     * The stream type has to be set before the player is prepared, which holds here because a
     * fresh player is built on each setDataSource().
     */
    private void initPlayer() {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnInfoListener(this);
    }

    @Override
    public String getUrl() {
        return this.dataSource;
    }

    @Override
    public void setDataSource(String dataSource) throws IOException {
        this.dataSource = dataSource;

        // If MediaPlayer.setDataSource throws IOException, dataSource already holds the new URL
        // and player is a new idle instance with no source set.
        if (null != player) {
            player.release();
        }
        initPlayer();

        player.setDataSource(dataSource);
    }

    @Override
    public void prepare() {
        // Returns at once; success arrives in onPrepared and failure in onError.
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void seekTo(long timeMs) {
        // The cast keeps only the low 32 bits, so positions are limited to Integer.MAX_VALUE ms.
        // BUFFERING_START is sent right after the seek is issued and is paired with BUFFERING_END
        // in onSeekComplete.
        player.seekTo((int) timeMs);

        if (null != bufferingListener) {
            bufferingListener.onBuffering(this, MediaPlayer.MEDIA_INFO_BUFFERING_START);
        }
    }

    @Override
    public void reset() {

    }

    /**
     * Leaves player null. Afterwards, every call except setDataSource, reset, clearSurface,
     * setVolume and the setters throws NullPointerException.
     */
    @Override
    public void release() {
        player.release();
        player = null;
    }

    @Override
    public void clearSurface() {

    }

    @Override
    public void setSurface(Surface surface) {
        // An invalid surface is ignored without any error, and any surface set earlier stays on
        // the player.
        if (surface.isValid()) {
            player.setSurface(surface);
        }
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // MediaPlayer returns -1 when no duration is available, for example for live streams.
        return player.getDuration();
    }

    @Override
    public void setOnPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void setOnErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setOnCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void setOnRenderStartListener(RenderStartListener renderStartListener) {
        this.renderStartListener = renderStartListener;
    }

    @Override
    public void setOnBufferingListener(BufferingListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    @Override
    public void setRepeatMode(int mode) {
        // Example: mode 2 loops, while 0 or 1 plays once.
        player.setLooping(mode > 1);
    }

    @Override
    public void setVolume(float volume) {

    }

    /**
     * The audio tracks (their languages), counted as selectAudioTrack counts.
     */
    public List<String> getAudioTracks() {
        List<String> tracks = new ArrayList<>();
        // Non-audio tracks are skipped, so list index 0 is the first audio track in the player's
        // track order.
        for (MediaPlayer.TrackInfo trackInfo : player.getTrackInfo()) {
            if (trackInfo.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                tracks.add(trackInfo.getLanguage());
            }
        }
        return tracks;
    }

    public void selectAudioTrack(int index) {
        MediaPlayer.TrackInfo[] trackInfos = player.getTrackInfo();
        for (int i = 0; i < trackInfos.length; i++) {
            // The decrement runs only for audio tracks because && short-circuits, so index counts
            // audio tracks alone. Example: tracks [video, audio, audio] with index 1: track 0 is
            // skipped, track 1 turns index from 1 to 0 without matching, and track 2 matches, so
            // selectTrack(2) is called. An index past the last audio track selects nothing.
            if (trackInfos[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO && index-- == 0) {
                player.selectTrack(i);
                return;
            }
        }
    }

    /**
     * Wraps the what/extra codes in a Throwable. Returning true keeps MediaPlayer from also calling
     * onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (null != errorListener) {
            errorListener.onError(new Throwable("MediaPlayer..." + what + "..." + extra));
        }

        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (null != completionListener) {
            // Completion is not reported while the player is looping.
            if (!player.isLooping()) {
                completionListener.onCompletion(this);
            }
        }
    }

    /**
     * The listener runs before MediaPlayer.start(), while the player is prepared but not yet playing.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (null != preparedListener) {
            preparedListener.onPrepared(this);
        }
        // The check covers a listener that calls release() from onPrepared, which sets player to
        // null.
        if (null != player) {
            player.start();
        }
        // Only logs language, channel count and sample rate for audio tracks; it has no other
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TrackInfo.getFormat needs API level 26, hence the version check above.
            for (MediaPlayer.TrackInfo trackInfo : mediaPlayer.getTrackInfo()) {
                if (trackInfo.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    Log.i("asmith", "language = " + trackInfo.getLanguage() + " channelCount = " + trackInfo.getFormat().getInteger("channel-count")
                            + " sampleRate = " + trackInfo.getFormat().getInteger("sample-rate"));
                }
            }
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // Closes the buffering period that seekTo opened.
        if (null != bufferingListener) {
            bufferingListener.onBuffering(this, MediaPlayer.MEDIA_INFO_BUFFERING_END);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Every info code is consumed by returning true, and only rendering start is forwarded;
        // MediaPlayer's own buffering start and end codes never reach the buffering listener.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (null != renderStartListener) {
                    renderStartListener.onRenderStart();
                }
                break;
        }

        return true;
    }

}
