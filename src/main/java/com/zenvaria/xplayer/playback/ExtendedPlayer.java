package com.zenvaria.xplayer.playback;

import android.content.Context;
import android.view.ViewGroup;

import com.zenvaria.xplayer.constant.HqPlayerState;
import com.zenvaria.xplayer.constant.HqPlayerType;
import com.zenvaria.xplayer.view.PlayerListener;

import java.util.HashMap;
import java.util.List;

/**
 * Adds a context, audio track selection, track info, a type, state tracking and listener wiring
 * to the base Player.
 */
public interface ExtendedPlayer extends Player {

    void attachContext(Context context);

    void selectAudioTrack(int index, String subtitle);

    HashMap<String, List<String>> getTrackInfo();

    HqPlayerType getType();

    void setPlayerListener(PlayerListener listener);

    void setState(HqPlayerState state);

    HqPlayerState getState();

    /**
     * Attaches the player's output to the given container view.
     */
    void attachToView(ViewGroup container);

    /**
     * Passes a failure through the player's error reporting.
     */
    void reportError(Throwable throwable);
}
