package com.zenvaria.fairy.util2;

import com.zenvaria.xplayer.constant.HqPlayerType;

/**
 * The player used when none is chosen yet: ExoPlayer, the one player built into this app that
 * plays every stream kind (HLS, the P2P proxy, files).
 */
public class PlayerTypeUtil {

    public static HqPlayerType getDefaultPlayerType() {
        return HqPlayerType.EXO_PLAYER;
    }
}
