/*
 * ImageView that delegates to a GonLayoutHelper. Every constructor ends in the three-argument one,
 * which creates the helper and has it read the XML attributes, and each setLayoutParams call lets
 * the helper adjust the params before the superclass stores them.
 */
package com.zenvaria.support.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvaria.support.gonzalez.delegate.GonLayoutHelper;

/**
 * ImageView whose gon* attributes (design pixels) are scaled to the screen.
 */
public class GonImageView extends ImageView {
    private GonLayoutHelper helper;

    public GonImageView(Context context) {
        this(context, null);
    }

    public GonImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new GonLayoutHelper(this);
        helper.initAttributes(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // A call made before the constructor body has assigned helper skips the adjustment instead
        // of failing.
        if (helper != null) {
            helper.applyLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
