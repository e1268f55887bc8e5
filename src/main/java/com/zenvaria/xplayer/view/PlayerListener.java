/*
 * Callbacks through which an attached player reports state changes, errors, resets and its own
 * attachment.
 */
package com.zenvaria.xplayer.view;

import com.zenvaria.xplayer.constant.HqPlayerState;
import com.zenvaria.xplayer.playback.ExtendedPlayer;

public interface PlayerListener {
    void onPlayerStateChanged(HqPlayerState state);

    void onPlayerError(Throwable error);

    void onPlayerReset();

    void onPlayerAttached(ExtendedPlayer player);
}
