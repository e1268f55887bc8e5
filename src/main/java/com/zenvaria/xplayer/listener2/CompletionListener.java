/*
 * Both adapters pass themselves when playback ends; MediaPlayerAdapter skips this while looping.
 */
package com.zenvaria.xplayer.listener2;

import com.zenvaria.xplayer.playback.Player;

public interface CompletionListener {
    void onCompletion(Player mp);
}
