/*
 * Plain View that hands its attributes to a GonLayoutHelper. The three-argument constructor, which
 * the others chain to, creates the helper and reads the attributes, and setLayoutParams lets the
 * helper adjust each params object before the superclass keeps it.
 */
package com.zenvaria.support.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.View;

import com.zenvaria.support.gonzalez.delegate.GonLayoutHelper;

/**
 * View whose gon* attributes (design pixels) are scaled to the screen.
 */
public class GonView extends View {
    private GonLayoutHelper helper;

    public GonView(Context context) {
        this(context, null);
    }

    public GonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new GonLayoutHelper(this);
        helper.initAttributes(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Before the constructor body runs, helper is null, so an early call passes through
        // unadjusted.
        if (helper != null) {
            helper.applyLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
