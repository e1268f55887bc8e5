/*
 * Scales pixel sizes from a fixed design canvas to the real screen, in proportion to width or
 * height. One shared instance holds the design and screen sizes. init or setupMetrics fills only
 * the sizes still at zero from DisplayMetrics, so values passed to the setters beforehand win.
 * scaleWidth and scaleHeight convert lengths, and scaleText converts a text size and applies it in
 * pixels. adaptLayout converts a view's size and margins and writes them into its layout params.
 * Every conversion divides by the design sizes, so setup must run before scaling.
 */
package com.zenvaria.support.gonzalez;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ScreenAdapter {
    public final static int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    public final static int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and only once, under the JVM's class-initialization rules.
     */
    private static class InstanceHolder {
        private static ScreenAdapter INSTANCE = new ScreenAdapter();
    }

    public static ScreenAdapter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private boolean initialized = false;
    private int designWidth;
    private int designHeight;
    private int screenWidth;
    private int screenHeight;

    private ScreenAdapter() {
    }

    public int getDesignWidth() {
        return designWidth;
    }

    public void setDesignWidth(int designWidth) {
        this.designWidth = designWidth;
    }

    public int getDesignHeight() {
        return designHeight;
    }

    public void setDesignHeight(int designHeight) {
        this.designHeight = designHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * Only the first call reads metrics, and later calls are ignored even if the metrics differ.
     * setupMetrics can still be called directly to fill any fields left at zero.
     */
    public void init(DisplayMetrics metrics) {
        if (!initialized) {
            initialized = true;
            setupMetrics(metrics);
        }
    }

    public void setupMetrics(DisplayMetrics metrics) {
        if (screenWidth == 0) screenWidth = metrics.widthPixels;
        if (screenHeight == 0) {
            // Reported heights of 672 and 1008 are treated as 720 and 1080.
            screenHeight = metrics.heightPixels == 672 ? 720 : metrics.heightPixels == 1008 ? 1080 : metrics.heightPixels;
        }
        // Defaults follow orientation: a landscape screen such as 2400x1080 gets a 1920x1080
        // design, while a portrait or square screen gets 1080x1920.
        if (designWidth == 0) {
            designWidth = 1080;
            if(screenWidth > screenHeight){
                designWidth = 1920;
            }
        }
        if (designHeight == 0) {
            designHeight = 1920;
            if(screenWidth > screenHeight){
                designHeight = 1080;
            }
        }
    }

    public void scaleText(View view, float baseTextSize) {
        if (view instanceof TextView) {
            // Scales by height and truncates: 48 on a 1920 design with a 1280 screen gives 32. The
            // size is applied in pixels, so any unit the view used before is replaced.
            int textSize = (int) ((float) baseTextSize / designHeight * (float) screenHeight);
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public int scaleWidth(int width) {
        int scaleWidth = Math.round((float) (screenWidth * width) / (float) designWidth);
        // Keeps non-zero lengths from vanishing. Width 1 with screen 360 and design 1080 gives
        // 0.33, which rounds to 0, so it becomes 1; width -1 likewise becomes -1.
        if(width != 0 && scaleWidth == 0){
            if(width < 0){
                scaleWidth = -1;
            }else{
                scaleWidth = 1;
            }
        }
        return scaleWidth;
    }

    public int scaleHeight(int height) {
        int scaleHeight = Math.round((float) (screenHeight * height) / (float) designHeight);
        if(height != 0 && scaleHeight == 0){
            if(height < 0){
                scaleHeight = -1;
            }else{
                scaleHeight = 1;
            }
        }
        return scaleHeight;
    }

    public void adaptLayout(View view, int width, int height, int left, int top, int right, int bottom) {
        // WRAP_CONTENT and MATCH_PARENT are negative flag values, so they pass through unscaled,
        // while margins are always scaled.
        if (WRAP_CONTENT != width && MATCH_PARENT != width) width = scaleWidth(width);
        if (WRAP_CONTENT != height && MATCH_PARENT != height) height = scaleHeight(height);
        left = scaleWidth(left);
        top = scaleHeight(top);
        right = scaleWidth(right);
        bottom = scaleHeight(bottom);

        // The cast throws ClassCastException unless the params are MarginLayoutParams. If the view
        // has no params, nothing changes.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            lp.setMargins(left, top, right, bottom);
        }
    }
}
