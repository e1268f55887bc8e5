/*
 * Computes the render view's pixel size from the video size, the layout size and the scale type in
 * the player's global config, returning {width, height}. Both sides start at the layout size and
 * keep it unless a case changes them. A result with a zero side also falls back to the layout
 * size.
 */
package com.zenvaria.xplayer.layout;

import android.util.Log;

import com.zenvaria.xplayer.PlayerManager;
import com.zenvaria.xplayer.constant.HqScaleType;

public class VideoScaleUtils {

    private VideoScaleUtils() {
    }
    public static int[] computeRenderViewSize(float videoWidth, float videoHeight, float layoutWidth, float layoutHeight) {
        Log.i("VideoScale" ," getRenderViewSize videoWidth:"+videoWidth +",videoHeight:"+videoHeight+",layoutWidth:"+layoutWidth+",layoutHeight:"+layoutHeight);
        int w = (int) layoutWidth;
        int h = (int) layoutHeight;
        // The scale type is read from the shared config on every call, so a config change takes
        // effect at the next measurement.
        HqScaleType scaleType = PlayerManager.getInstance().getConfig().getScaleType();
        switch (scaleType) {
            case STRETCH:
                // fitXY
                break;
            case CENTER:
                if (videoWidth * layoutHeight > videoHeight * layoutWidth) {
                    w = (int) layoutWidth;
                    // Fits the width when the video is wider in aspect than the layout: 1920x1080
                    // in a 1280-wide layout gives a height of 720.
                    h = (int) ((videoHeight * layoutWidth) / videoWidth);
                } else {
                    // Otherwise the height is fitted: 1080x1920 in a 1280x720 layout gives
                    // 405x720.
                    h = (int) layoutHeight;
                    w = (int) ((videoWidth * layoutHeight) / videoHeight);
                }
                break;
            case CENTER_CROP:
                if (videoWidth > 0 && videoHeight > 0 && layoutWidth > 0 && layoutHeight > 0) {
                    float videoRatio = videoWidth / videoHeight;
                    float layoutRatio = layoutWidth / layoutHeight;
                    // Fills the layout and lets the other side overflow: 1920x1080 in a 1080x1920
                    // layout gives 3413x1920.
                    if (layoutRatio > videoRatio) {
                        w = (int) layoutWidth;
                        h = (int) (w / videoRatio);
                    } else {
                        h = (int) layoutHeight;
                        w = (int) (h * videoRatio);
                    }
                }
                break;
            case T4_3:
                if (videoWidth > 0 && videoHeight > 0 && layoutWidth > 0 && layoutHeight > 0) {
                    // Uses only the layout height, so the width may exceed the layout: a height of
                    // 720 gives 960.
                    h = (int) layoutHeight;
                    w = (int) (h * 1.3333334f);
                }
                break;
            case T16_9:
                if (videoWidth > 0 && videoHeight > 0 && layoutWidth > 0 && layoutHeight > 0) {
                    h = (int) layoutHeight;
                    w = (int) (h * 1.7777778f);
                }
                break;
        }
        // Catches sizes truncated to 0, such as a tiny ratio result, and restores the full layout
        // size.
        if (w == 0 || h == 0) {
            w = (int) layoutWidth;
            h = (int) layoutHeight;
        }
        Log.i("VideoScale", "播放设置 getRenderViewSize width:" + w + ",width:" + h);
        return new int[] { w, h };
    }
}
