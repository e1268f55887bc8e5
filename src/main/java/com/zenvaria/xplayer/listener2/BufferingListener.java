package com.zenvaria.xplayer.listener2;

import com.zenvaria.xplayer.playback.Player;

/**
 * Both adapters pass MediaPlayer.MEDIA_INFO_BUFFERING_START (701) at buffering start and
 * MEDIA_INFO_BUFFERING_END (702) at its end.
 */
public interface BufferingListener {
    void onBuffering(Player player, int what);
}
