/*
 * TextView that delegates to a GonTextStyler, which reads the XML attributes when the view is
 * built, adjusts every params object given to setLayoutParams, and serves the public margin and
 * drawable setters. All constructors chain to the three-argument one, so the styler exists once
 * construction returns.
 */
package com.zenvaria.support.gonzalez.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvaria.support.gonzalez.delegate.GonTextStyler;

/**
 * TextView with Gon (design pixel) size, margins, text size and drawables.
 */
public class GonTextView extends TextView {
    private GonTextStyler helper;

    public GonTextView(Context context) {
        this(context, null);
    }

    public GonTextView(Context context, AttributeSet attrs) {
        // Passing the platform textViewStyle as the default style keeps the look of a plain
        // TextView when no style is given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public GonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new GonTextStyler(this);
        helper.initAttributes(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // helper is still null while the superclass constructor runs, so such an early call only
        // reaches the superclass.
        if (helper != null) {
            helper.applyLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    /**
     * Puts the drawable left of the text, width x height, spaceWidth from it.
     */
    public void setGonDrawable(Drawable drawable, int spaceWidth, int width, int height) {
        // The arguments are reordered for the styler: spaceWidth comes second here but last there,
        // so the call setGonDrawable(d, 8, 40, 40) becomes setGonDrawableLeft(d, 40, 40, 8).
        helper.setGonDrawableLeft(drawable, width, height, spaceWidth);
    }

    public void setGonMarginLeft(int marginLeft) {
        helper.setGonMarginLeft(marginLeft);
    }

    public void setGonMarginTop(int marginTop) {
        helper.setGonMarginTop(marginTop);
    }
}
