package com.zenvaria.fairy.util2;

import android.view.View;

/**
 * Focus feedback of list items: a focused view grows a little, an unfocused one goes back.
 */
public class AnimationHelper {

    public static void playPressScale(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.1f : 1f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(200).start();
    }
}
