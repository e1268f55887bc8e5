package com.zenvaria.xplayer.view;

import com.zenvaria.xplayer.constant.HqPlayerState;
import com.zenvaria.xplayer.constant.HqPlayerType;

/**
 * Exposes the data source, position and size queries, and the playback controls: restart with a
 * url or resume, stop, release, reset, pause, play and apply the configured repeat mode.
 */
public interface PlayerControl {
    void setDataSource(String source);

    String getVideoUrl();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void restart(String url);

    void stopPlayback();

    void release();

    void resetPlayer();

    void pause();

    void play();

    void applyRepeatMode();

    HqPlayerState getPlayerState();

    HqPlayerType getPlayerType();
}
