package com.zenvaria.fairy.control.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvaria.support.gonzalez.layout.GonFrameLayout;

/**
 * The app's frame layout: a GonFrameLayout.
 */
public class ZuiLayout extends GonFrameLayout {

    public ZuiLayout(Context context) {
        super(context);
    }

    public ZuiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
