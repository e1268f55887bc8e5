/*
 * A plain view that hands its layout-inflation arguments to GonView and adds nothing else.
 */
package com.zenvaria.fairy.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvaria.support.gonzalez.view.GonView;

/**
 * The app's plain view: a GonView.
 */
public class ZuiView extends GonView {

    public ZuiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
