/*
 * Both adapters pass themselves; ExoPlayerAdapter calls it as soon as preparation starts, before
 * the media loads.
 */
package com.zenvaria.xplayer.listener2;

import com.zenvaria.xplayer.playback.Player;

public interface PreparedListener {
    void onPrepared(Player player);
}
