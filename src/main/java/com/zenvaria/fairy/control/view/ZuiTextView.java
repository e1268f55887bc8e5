/*
 * A text view that passes its layout-inflation arguments straight to GonTextView and adds no
 * behaviour of its own.
 */
package com.zenvaria.fairy.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvaria.support.gonzalez.view.GonTextView;

/**
 * The app's text view: a GonTextView.
 */
public class ZuiTextView extends GonTextView {

    public ZuiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
