package com.zenvaria.xplayer.listener2;

import com.zenvaria.xplayer.playback.Player;

/**
 * Both adapters pass 701 at buffering start and 702 at its end.
 */
public interface BufferingListener {
    void onBuffering(Player player, int what);
}
