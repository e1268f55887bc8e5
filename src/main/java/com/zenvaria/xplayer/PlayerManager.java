/*
 * Holds one process-wide manager for the playback options, a player core type value and a single
 * shared player. Views get that player through obtainHqPlayer. The first call creates the player
 * with the given context and address; later calls rebind the same player to the caller's context
 * and the new address.
 */
package com.zenvaria.xplayer;

import android.content.Context;
import android.util.Log;

import com.zenvaria.xplayer.model.PlayerOptions;
import com.zenvaria.xplayer.playback.ExtendedPlayer;
import com.zenvaria.xplayer.playback.HqPlayerImpl;

import java.io.IOException;

public class PlayerManager {
    private PlayerOptions config = new PlayerOptions.Builder().build();
    private ExtendedPlayer hqPlayer;
    private int playerCoreType;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        // The nested holder class is initialised on first access, so the instance is created
        // lazily, and JVM class initialisation guarantees it is created only once.
        return PlayerManager.SingletonHolder.instance;
    }
    //  公共方法

    public PlayerOptions getConfig() {
        return config;
    }

    public void setConfig(PlayerOptions config) {
        this.config = config;
    }

    public int getPlayerCoreType() {
        return playerCoreType;
    }

    public void setPlayerCoreType(int playerCoreType) {
        this.playerCoreType = playerCoreType;
    }

    /**
     * 获取Hq Player 实例
     */
    public ExtendedPlayer obtainHqPlayer(String url, Context context) throws IOException {
        if (hqPlayer == null) {
            Log.e("requestHeartBeat"  ,"mHqPlayer == null-->");
            hqPlayer = new HqPlayerImpl(context);
            hqPlayer.setDataSource(url);
        } else {
            Log.e("requestHeartBeat"  ,"mHqPlayer == null-->");
            hqPlayer.attachContext(context);
            hqPlayer.setDataSource(url);
        }
        return hqPlayer;
    }

    private static class SingletonHolder {
        private static final PlayerManager instance = new PlayerManager();
    }
}
