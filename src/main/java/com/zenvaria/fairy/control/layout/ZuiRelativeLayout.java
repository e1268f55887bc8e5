package com.zenvaria.fairy.control.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvaria.support.gonzalez.layout.GonRelativeLayout;

/**
 * The app's relative layout: a GonRelativeLayout.
 */
public class ZuiRelativeLayout extends GonRelativeLayout {

    public ZuiRelativeLayout(Context context) {
        super(context);
    }

    public ZuiRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
