/*
 * Holds playback options that are built once through Builder: buffer size, render type, looping, a
 * timeout in milliseconds, scale type and the ordered player types. The builder's defaults apply
 * to every field that is not set, and copyFrom() starts a new builder from existing options so
 * that a single field can be changed. After building, only the render type and the scale type can
 * change.
 */
package com.zenvaria.xplayer.model;

import com.zenvaria.xplayer.constant.HqPlayerType;
import com.zenvaria.xplayer.constant.HqRenderType;
import com.zenvaria.xplayer.constant.HqScaleType;

public class PlayerOptions {
    private int bufferSize;
    private HqRenderType renderType;
    private boolean looping;
    private int timeoutMs;
    private HqScaleType scaleType;
    /**
     * The array reference is stored as given, so later changes to the caller's array show through
     * here and in any options copied from these.
     */
    private HqPlayerType[] playerTypes;

    private PlayerOptions(Builder builder) {
        bufferSize = builder.bufferSize;
        renderType = builder.renderType;
        looping = builder.looping;
        timeoutMs = builder.timeoutMs;
        scaleType = builder.scaleType;
        playerTypes = builder.playerTypes;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public HqRenderType getRenderType() {
        return renderType;
    }

    /**
     * Returns this for chaining, unlike setScaleType, which returns nothing.
     */
    public PlayerOptions setRenderType(HqRenderType renderType) {
        this.renderType = renderType;
        return this;
    }

    public boolean isLooping() {
        return looping;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public HqScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(HqScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public HqPlayerType[] getPlayerTypes() {
        return playerTypes;
    }

    /**
     * The player-info overlay of the play screen; no builder turns it on.
     */
    public boolean isShowPlayerInfo() {
        return false;
    }

    /**
     * The options in one line, for the player-info overlay.
     */
    public String getPlayerInfo() {
        // Example with the builder defaults:
        // types:[EXO_PLAYER],render:TEXTURE_VIEW,scale:CENTER,buffer:1,looping:false. The timeout
        // is left out, and a null playerTypes prints as null.
        return "types:" + java.util.Arrays.toString(playerTypes) + ",render:" + renderType + ",scale:" + scaleType
                + ",buffer:" + bufferSize + ",looping:" + looping;
    }

    public static class Builder {

        private int bufferSize = 1;
        private HqRenderType renderType = HqRenderType.TEXTURE_VIEW;
        private boolean looping = false;
        private int timeoutMs = -2;
        private HqScaleType scaleType = HqScaleType.CENTER;
        private HqPlayerType[] playerTypes = new HqPlayerType[]{HqPlayerType.EXO_PLAYER};

        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public Builder setRenderType(HqRenderType renderType) {
            this.renderType = renderType;
            return this;
        }

        public Builder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public Builder setTimeoutMs(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setScaleType(HqScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /**
         * Called with no arguments, this stores an empty array rather than the default list.
         */
        public Builder setPlayerTypes(HqPlayerType... playerTypes) {
            this.playerTypes = playerTypes;
            return this;
        }

        public Builder copyFrom(PlayerOptions options) {
            bufferSize = options.bufferSize;
            renderType = options.renderType;
            looping = options.looping;
            timeoutMs = options.timeoutMs;
            scaleType = options.scaleType;
            // Shares the same playerTypes array as the source options.
            playerTypes = options.playerTypes;
            return this;
        }

        public PlayerOptions build() {
            return new PlayerOptions(this);
        }
    }
}
