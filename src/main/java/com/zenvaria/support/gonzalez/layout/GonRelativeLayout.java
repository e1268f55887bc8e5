/*
 * RelativeLayout that hands its attribute reading and its layout-param handling to a
 * GonLayoutHelper. The one- and two-argument constructors chain to the three-argument one, which
 * builds the helper and lets it read the XML attributes, and every later setLayoutParams first
 * lets the helper adjust the params.
 */
package com.zenvaria.support.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvaria.support.gonzalez.delegate.GonLayoutHelper;

/**
 * RelativeLayout whose gon* attributes (design pixels) are scaled to the screen.
 */
public class GonRelativeLayout extends RelativeLayout {
    private GonLayoutHelper helper;

    public GonRelativeLayout(Context context) {
        this(context, null);
    }

    public GonRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GonRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new GonLayoutHelper(this);
        helper.initAttributes(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // helper is unset until the constructor body runs, so a call arriving earlier goes
        // straight to the superclass without adjustment.
        if (helper != null) {
            helper.applyLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
