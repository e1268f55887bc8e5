/*
 * FrameLayout that scales its gon* attributes. Each constructor ends in the three-argument one,
 * which creates the helper and reads the attributes. setLayoutParams passes every new params
 * through the helper, so size and margins are scaled before the frame uses them.
 */
package com.zenvaria.support.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvaria.support.gonzalez.delegate.GonLayoutHelper;

/**
 * FrameLayout whose gon* attributes (design pixels) are scaled to the screen.
 */
public class GonFrameLayout extends FrameLayout {
    private GonLayoutHelper helper;

    public GonFrameLayout(Context context) {
        this(context, null);
    }

    public GonFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GonFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new GonLayoutHelper(this);
        helper.initAttributes(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // helper is assigned only after the super constructor returns, so a call made before that
        // goes through unscaled.
        if (helper != null) {
            helper.applyLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
