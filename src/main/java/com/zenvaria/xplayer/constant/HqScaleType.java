/*
 * Scale type values held by PlayerOptions; its builder defaults to CENTER.
 */
package com.zenvaria.xplayer.constant;

public enum HqScaleType {
    T16_9,
    T4_3,
    STRETCH,
    CENTER,
    CENTER_CROP,
    UNKNOWN_TYPE
}
