/*
 * An image view that adds nothing to GonImageView: each of its three constructors hands its
 * arguments unchanged to the matching superclass constructor.
 */
package com.zenvaria.fairy.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvaria.support.gonzalez.view.GonImageView;

/**
 * The app's image view: a GonImageView.
 */
public class ZuiImageView extends GonImageView {

    public ZuiImageView(Context context) {
        super(context);
    }

    public ZuiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
