package com.zenvaria.xplayer.options.builder;

import com.zenvaria.xplayer.model.PlayerOptions;

/**
 * The builder of PlayerOptions under the name FairyApplication uses.
 */
public class PlayerOptionsBuilder extends PlayerOptions.Builder {
}
