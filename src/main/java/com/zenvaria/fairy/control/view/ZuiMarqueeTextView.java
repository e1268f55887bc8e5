/*
 * A GonTextView fixed to one line that scrolls text too wide for it instead of cutting it off.
 */
package com.zenvaria.fairy.control.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenvaria.support.gonzalez.view.GonTextView;

/**
 * Single-line text that scrolls (marquee) while selected.
 */
public class ZuiMarqueeTextView extends GonTextView {

    public ZuiMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end; the scroll runs only while the view is selected or
        // focused.
        setMarqueeRepeatLimit(-1);
    }
}
