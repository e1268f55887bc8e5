package com.zenvaria.xplayer.playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.ViewGroup;

import com.zenvaria.xplayer.PlayerManager;
import com.zenvaria.xplayer.adapter.ExoPlayerAdapter;
import com.zenvaria.xplayer.adapter.MediaPlayerAdapter;
import com.zenvaria.xplayer.constant.HqPlayerState;
import com.zenvaria.xplayer.constant.HqPlayerType;
import com.zenvaria.xplayer.listener2.BufferingListener;
import com.zenvaria.xplayer.listener2.CompletionListener;
import com.zenvaria.xplayer.listener2.ErrorListener;
import com.zenvaria.xplayer.listener2.PreparedListener;
import com.zenvaria.xplayer.listener2.RenderStartListener;
import com.zenvaria.xplayer.view.PlayerListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * The shared player PlayerManager hands out. It plays through the adapter that the config's first
 * player type names (SYSTEM_PLAYER: MediaPlayerAdapter; EXO_PLAYER, and the IJK types, which have
 * no library here: ExoPlayerAdapter), passes each call to the adapter method of the same name and
 * reports the state matching each call's effect to its PlayerListener.
 */
public class HqPlayerImpl implements ExtendedPlayer, PreparedListener, CompletionListener,
        BufferingListener, ErrorListener, RenderStartListener {
    private Context context;
    private Player player;
    private HqPlayerType type = HqPlayerType.UNKNOWN_PLAYER;
    private String url;
    private Surface surface;
    private long pendingSeek;
    private PlayerListener listener;
    private HqPlayerState state = HqPlayerState.PLAYER_STATE_IDLE;

    public HqPlayerImpl(Context context) {
        attachContext(context);
    }

    @Override
    public void attachContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A new source (or any source after an error) leaves the player IDLE, ready to prepare. The
     * source already playing is left alone, and the view re-dispatches the state.
     */
    @Override
    public void setDataSource(String uri) throws IOException {
        boolean active = state.ordinal() > HqPlayerState.PLAYER_STATE_IDLE.ordinal()
                && state.ordinal() < HqPlayerState.PLAYER_STATE_STOPPED.ordinal();
        if (active && uri.equals(url)) {
            return;
        }
        url = uri;
        HqPlayerType[] types = PlayerManager.getInstance().getConfig().getPlayerTypes();
        HqPlayerType wanted = types.length > 0 && types[0] == HqPlayerType.SYSTEM_PLAYER
                ? HqPlayerType.SYSTEM_PLAYER : HqPlayerType.EXO_PLAYER;
        if (player != null && wanted != type) {
            player.release();
            player = null;
        }
        if (player == null) {
            type = wanted;
            player = type == HqPlayerType.SYSTEM_PLAYER ? new MediaPlayerAdapter() : new ExoPlayerAdapter(context);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnRenderStartListener(this);
            player.setOnBufferingListener(this);
        }
        player.setDataSource(uri);
        if (active || state == HqPlayerState.PLAYER_STATE_ERROR) {
            setState(HqPlayerState.PLAYER_STATE_IDLE);
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    /**
     * The adapters' reset() and setDataSource() build new players, so the surface is set again.
     */
    @Override
    public void prepare() {
        if (player == null) {
            return;
        }
        if (surface != null) {
            player.setSurface(surface);
        }
        setState(HqPlayerState.PLAYER_STATE_PREPARING);
        player.prepare();
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
            setState(HqPlayerState.PLAYER_STATE_PAUSED);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
            setState(HqPlayerState.PLAYER_STATE_STOPPED);
        }
    }

    @Override
    public void reset() {
        if (player != null) {
            player.reset();
            setState(HqPlayerState.PLAYER_STATE_IDLE);
        }
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
            setState(HqPlayerState.PLAYER_STATE_PLAYING_SHOW);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        setState(HqPlayerState.PLAYER_STATE_IDLE);
    }

    /**
     * A seek asked for while preparing is kept until the adapter is prepared.
     */
    @Override
    public void seekTo(long time) {
        if (state == HqPlayerState.PLAYER_STATE_PREPARING) {
            pendingSeek = time;
        } else if (player != null) {
            player.seekTo(time);
        }
    }

    @Override
    public void clearSurface() {
        surface = null;
        if (player != null) {
            player.clearSurface();
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    @Override
    public void setRepeatMode(int mode) {
        if (player != null) {
            player.setRepeatMode(mode);
        }
    }

    @Override
    public int getVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player == null ? 0 : player.getVideoHeight();
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    /**
     * "trackinfo" lists the audio tracks of the current source; selectAudioTrack selects one of
     * them.
     */
    @Override
    public HashMap<String, List<String>> getTrackInfo() {
        HashMap<String, List<String>> trackInfo = new HashMap<>();
        if (player instanceof ExoPlayerAdapter) {
            trackInfo.put("trackinfo", ((ExoPlayerAdapter) player).getAudioTracks());
        } else if (player instanceof MediaPlayerAdapter) {
            trackInfo.put("trackinfo", ((MediaPlayerAdapter) player).getAudioTracks());
        }
        return trackInfo;
    }

    /**
     * Selects audio track {@code index} of the "trackinfo" list; the subtitle is kept as it is.
     */
    @Override
    public void selectAudioTrack(int index, String subtitle) {
        if (player instanceof ExoPlayerAdapter) {
            ((ExoPlayerAdapter) player).selectAudioTrack(index);
        } else if (player instanceof MediaPlayerAdapter) {
            ((MediaPlayerAdapter) player).selectAudioTrack(index);
        }
    }

    @Override
    public HqPlayerType getType() {
        return type;
    }

    /**
     * The one place that gives a view its render view and handler (onPlayerAttached). A view that
     * takes over the shared player first resets the view that had it.
     */
    @Override
    public void setPlayerListener(PlayerListener listener) {
        if (listener == this.listener) {
            return;
        }
        if (this.listener != null) {
            this.listener.onPlayerReset();
        }
        this.listener = listener;
        listener.onPlayerAttached(this);
    }

    @Override
    public void setState(HqPlayerState state) {
        this.state = state;
        if (listener != null) {
            listener.onPlayerStateChanged(state);
        }
    }

    @Override
    public HqPlayerState getState() {
        return state;
    }

    @Override
    public void attachToView(ViewGroup container) {
        container.requestLayout();
    }

    @Override
    public void reportError(Throwable throwable) {
        onError(throwable);
    }

    @Override
    public void onPrepared(Player p) {
        long seek = pendingSeek;
        pendingSeek = 0;
        if (seek > 0) {
            player.seekTo(seek);
        }
        setState(HqPlayerState.PLAYER_STATE_PREPARED);
    }

    @Override
    public void onCompletion(Player p) {
        setState(HqPlayerState.PLAYER_STATE_COMPLETED);
    }

    /**
     * MEDIA_INFO_BUFFERING_START (buffering or seeking starts) and MEDIA_INFO_BUFFERING_END (it
     * ends) move between PLAYING and SEEKING, keeping whether the controls show.
     */
    @Override
    public void onBuffering(Player p, int what) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START
                && (state == HqPlayerState.PLAYER_STATE_PREPARED || state == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
            setState(HqPlayerState.PLAYER_STATE_SEEKING_CLEAR);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && state == HqPlayerState.PLAYER_STATE_PLAYING_SHOW) {
            setState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && state == HqPlayerState.PLAYER_STATE_SEEKING_CLEAR) {
            setState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && state == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            setState(HqPlayerState.PLAYER_STATE_PLAYING_SHOW);
        }
    }

    @Override
    public void onError(Throwable error) {
        setState(HqPlayerState.PLAYER_STATE_ERROR);
        if (listener != null) {
            listener.onPlayerError(error);
        }
    }

    /**
     * The first frame shows playback has begun (the adapters start by themselves once prepared).
     */
    @Override
    public void onRenderStart() {
        if (state == HqPlayerState.PLAYER_STATE_PREPARED) {
            setState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        }
    }

    // No caller sets these on the shared player: views follow it through setPlayerListener.

    @Override
    public void setOnPreparedListener(PreparedListener listener) {
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
    }

    @Override
    public void setOnRenderStartListener(RenderStartListener listener) {
    }

    @Override
    public void setOnBufferingListener(BufferingListener listener) {
    }
}
