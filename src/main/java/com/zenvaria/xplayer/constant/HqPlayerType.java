/*
 * Player type values that PlayerOptions lists; the builder's default list holds only EXO_PLAYER.
 */
package com.zenvaria.xplayer.constant;

public enum HqPlayerType {
    EXO_PLAYER,
    IJK_PLAYER_SOFT,
    SYSTEM_PLAYER,
    IJK_PLAYER_HARD,
    UNKNOWN_PLAYER
}
