/*
 * Caches screen width and height, density, dpi and the system bar heights in static fields, then
 * uses them for unit conversion. refreshMetrics must succeed before the getters or dpToPx and
 * pxToDp return real values; until then they work with zeros. The sp conversions instead read
 * scaledDensity from the given Context on each call.
 */
package com.zenvaria.fairy.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    private static int screenWidth;
    private static int screenHeight;
    private static float density;
    private static int densityDpi;
    private static int statusBarHeight;
    private static int navigationBarHeight;

    // 读取并缓存屏幕尺寸、密度及状态栏/导航栏高度
    public static void refreshMetrics(Context context) {

        // The metrics are re-read only while one of the five values checked here is still 0. After
        // that, later calls do nothing, even if the display changes. navigationBarHeight is not
        // part of the check, so a 0 there does not trigger a refresh.
        if (screenWidth == 0 || screenHeight == 0 || density == 0 || densityDpi == 0 || statusBarHeight == 0) {

            // With a null context the cached values stay as they are.
            if (context == null) {
                return;
            }

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            density = metrics.density;
            densityDpi = metrics.densityDpi;
            statusBarHeight = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("status_bar_height", "dimen", "android"));

            int navigationBarHeightSrcId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the resource is not found; navigationBarHeight then
            // keeps its last value, 0 by default.
            if (navigationBarHeightSrcId > 0) {
                navigationBarHeight = context.getResources().getDimensionPixelSize(navigationBarHeightSrcId);
            }
        }
    }

    /**
     * 根据手机分辨率从dp的单位转成px(像素)
     */
    public static int dpToPx(float dpValue) {
        // Uses the cached density and rounds half up, e.g. 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28px. Before refreshMetrics, density is 0 and this returns 0.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 根据手机的分辨率px(像素)的单位转成dp
     */
    public static int pxToDp(float pxValue) {
        // Rounds half up the same way, e.g. 28px at density 2.75 gives 10.18 + 0.5 = 10.68, which
        // becomes 10dp.
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * 根据字体缩放比例从sp转成px
     */
    public static int spToPx(Context context, float spValue) {
        // The scale is read from the context on each call rather than from the cache, so it
        // follows the user's font size setting, e.g. 16sp at scale 3.0 gives 48.5, which becomes
        // 48px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 根据字体缩放比例从px转成sp
     */
    public static int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 rounds to the nearest sp, e.g. 30px at scale 2 gives 15 + 0.5 =
        // 15.5, which becomes 15sp.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Returns 0 until refreshMetrics has read the display.
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * Stays 0 on devices where the navigation bar dimension resource is not found.
     */
    public static int getNavigationBarHeight() {
        return navigationBarHeight;
    }
}
