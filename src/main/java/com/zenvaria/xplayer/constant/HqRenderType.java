/*
 * Render type values held by PlayerOptions; its builder defaults to TEXTURE_VIEW.
 */
package com.zenvaria.xplayer.constant;

public enum HqRenderType {
    UNKNOWN_VIEW,
    SURFACE_VIEW,
    TEXTURE_VIEW
}
