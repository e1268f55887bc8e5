/*
 * Adapts delegate.GonLayoutHelper to layout.GonLayout under the names initAttrs and
 * setLayoutParams. The four-sided setters inherited from the delegate take precedence over the
 * interface defaults.
 */
package com.zenvaria.support.gonzalez.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenvaria.support.gonzalez.layout.GonLayout;

/**
 * delegate.GonLayoutHelper under the names the layout.GonLayout views call.
 */
public class GonLayoutHelper extends com.zenvaria.support.gonzalez.delegate.GonLayoutHelper implements GonLayout {

    public GonLayoutHelper(View view) {
        super(view);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);
    }

    /**
     * Only fills in the params. The view must still pass them to its own super.setLayoutParams.
     */
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        applyLayoutParams(params);
    }
}
