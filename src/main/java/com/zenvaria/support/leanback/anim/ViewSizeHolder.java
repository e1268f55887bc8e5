/*
 * Exposes a view's layout-param width and height as properties an ObjectAnimator can drive by
 * name. Each setter writes the new value into the layout params and calls requestLayout, so the
 * view is measured again at that size.
 */
package com.zenvaria.support.leanback.anim;

import android.view.View;

public class ViewSizeHolder {
    private View view;
    private int width;
    private int height;

    public ViewSizeHolder(View view) {
        this.view = view;
    }

    public int getWidth() {
        return view.getLayoutParams().width;
    }

    public void setWidth(int width) {
        this.width = width;
        view.getLayoutParams().width = width;
        view.requestLayout();
    }

    public int getHeight() {
        return view.getLayoutParams().height;
    }

    public void setHeight(int height) {
        this.height = height;
        view.getLayoutParams().height = height;
        view.requestLayout();
    }
}
