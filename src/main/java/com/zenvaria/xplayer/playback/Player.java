/*
 * Declares the playback engine contract: a data source and surface are set, prepared, completion,
 * error, render start and buffering listeners are registered, playback is controlled through
 * prepare, start, pause, seek, stop and reset, and video size, position, duration and playing
 * state can be queried.
 */
package com.zenvaria.xplayer.playback;

import android.view.Surface;

import com.zenvaria.xplayer.listener2.BufferingListener;
import com.zenvaria.xplayer.listener2.CompletionListener;
import com.zenvaria.xplayer.listener2.ErrorListener;
import com.zenvaria.xplayer.listener2.PreparedListener;
import com.zenvaria.xplayer.listener2.RenderStartListener;

import java.io.IOException;

public interface Player {
    /**
     * This is the only declared method that can throw a checked exception, so callers must handle
     * an IOException whenever they set a source.
     */
    void setDataSource(String uri) throws IOException;

    String getUrl();

    void setSurface(Surface surface);

    void setOnPreparedListener(PreparedListener listener);

    void setOnCompletionListener(CompletionListener listener);

    void setOnErrorListener(ErrorListener listener);

    /**
     * Of the info events only the render start is delivered.
     */
    void setOnRenderStartListener(RenderStartListener listener);

    void setOnBufferingListener(BufferingListener listener);

    void prepare();

    void pause();

    void stop();

    void reset();

    void seekTo(long time);

    /**
     * reset, release and clearSurface are separate calls. Implementations decide how far each
     * tears down.
     */
    void release();

    boolean isPlaying();

    void start();

    void setVolume(float volume);

    void setRepeatMode(int mode);

    int getVideoWidth();

    int getVideoHeight();

    long getCurrentPosition();

    long getDuration();

    void clearSurface();
}
