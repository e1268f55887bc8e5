package com.zenvaria.fairy.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvaria.support.leanback.widget.BaseGridView;

/**
 * Horizontal TV row (the tree's leanback grid on the support RecyclerView).
 */
public class ZuiHorizontalRecyclerView extends BaseGridView {

    public ZuiHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        layoutManager.setOrientation(HORIZONTAL);
    }
}
