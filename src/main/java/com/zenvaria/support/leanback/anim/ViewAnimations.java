/*
 * Static helpers that animate a view's scale or size. Most change scaleX and scaleY, through a
 * view animation, an ObjectAnimator or the view's own animator, which alters only how the view is
 * drawn. The size methods instead drive layout width and height through ViewSizeHolder, so the
 * view is laid out again on each frame.
 */
package com.zenvaria.support.leanback.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ViewAnimations {

    public static Animation createScaleAnimation(float start, float end, long duration) {
        // Both axes go from start to end, pivoting on the view's center. With start 1 and end 1.2,
        // a 100 px view draws at 120 px, reaching 10 px past each side.
        Animation scaleAnimation = new ScaleAnimation(start, end, start, end,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        // Keeps the end scale applied after the animation finishes; without it the view snaps back
        // to its original size.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(duration);
        return scaleAnimation;
    }

    public static synchronized void animateScale(View view, float end) {
        // Starts from the current scale, so a view that is already scaled moves on smoothly
        // instead of jumping. No duration is set, so the animator default applies.
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX, end),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY, end)
        );
        animator.start();
    }

    public static synchronized void animateScaleTo(View view, float to) {
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX, to),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY, to)
        );
        animator.start();
    }

    public static void animateScaleXY(@NonNull View view, float scaleX, float scaleY, long duration) {

        // The view's own animator runs from the current scale to these targets, so only the end
        // values are passed.
        view.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .setDuration(duration)
                .start();
    }

    public static void animateScaleXYWithListener(@NonNull View view, float scaleX, float scaleY, long duration, Animator.AnimatorListener listener) {

        view.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .setDuration(duration)
                .setListener(listener)
                .start();
    }

    /**
     * 以中心展开
     *
     * @param scale 进入放大的倍数
     * @param time   动画时长
     */
    public static void expand(View view, float scale, long time) {
        // Animates the ViewSizeHolder width and height properties, which write the view's layout
        // params, from the current size to the current size times scale together over time ms.
        ObjectAnimator widthAnimator = ObjectAnimator.ofInt(new ViewSizeHolder(view), "width", view.getWidth(), Math.round(view.getWidth() * scale));
        ObjectAnimator heightAnimator = ObjectAnimator.ofInt(new ViewSizeHolder(view), "height", view.getHeight(), Math.round(view.getHeight() * scale));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(widthAnimator, heightAnimator);
        set.setDuration(time);
        set.start();
    }

    /**
     * 恢复大小
     */
    public static void collapse(View view, float scale, long time) {
        // Same as expand in reverse, from the current size back to the current size divided by scale.
        ObjectAnimator widthAnimator = ObjectAnimator.ofInt(new ViewSizeHolder(view), "width", view.getWidth(), Math.round(view.getWidth() / scale));
        // Sizes are rounded to whole pixels in both directions: a 101 px width expanded by 1.5
        // becomes 152, and collapsing 152 by 1.5 gives 101.33, which rounds back to 101.
        ObjectAnimator heightAnimator = ObjectAnimator.ofInt(new ViewSizeHolder(view), "height", view.getHeight(), Math.round(view.getHeight() / scale));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(widthAnimator, heightAnimator);
        set.setDuration(time);
        set.start();
    }
}
