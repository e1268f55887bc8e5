package com.zenvaria.xplayer.view;

import com.zenvaria.xplayer.constant.HqPlayerState;
import com.zenvaria.xplayer.constant.HqPlayerType;

/**
 * Exposes the data source, position and size queries, and paired show and hide calls for the
 * loading, error and completed overlays.
 */
public interface PlayerControl {
    void setDataSource(String source);

    String getVideoUrl();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void setCoverUrl(String coverUrl);

    void showLoading();

    void hideLoading();

    void showError();

    void hideError();

    void showCompleted();

    void hideCompleted();

    HqPlayerState getPlayerState();

    HqPlayerType getPlayerType();
}
