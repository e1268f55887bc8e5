package com.zenvaria.fairy.control.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.zenvaria.support.gonzalez.helper.GonLayoutHelper;
import com.zenvaria.support.leanback.widget.BaseGridView;

/**
 * Vertical TV grid (the tree's leanback grid on the support RecyclerView) with Gon height and
 * top margin, and an optional minimum interval between two handled key presses.
 */
public class ZuiVerticalRecyclerView extends BaseGridView {
    private final GonLayoutHelper gonHelper;
    private int interval;
    private long lastKeyTime;

    public ZuiVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        layoutManager.setOrientation(VERTICAL);
        gonHelper = new GonLayoutHelper(this);
        gonHelper.initAttributes(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (gonHelper != null) {
            gonHelper.applyLayoutParams(params);
        }
    }

    public void setNumColumns(int numColumns) {
        layoutManager.setNumRows(numColumns);
        requestLayout();
    }

    /**
     * Key presses that come sooner than this many milliseconds after the last handled one are
     * dropped, so a held key moves the focus at most once per interval.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (interval > 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            long now = SystemClock.uptimeMillis();
            if (now - lastKeyTime < interval) {
                return true;
            }
            lastKeyTime = now;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setGonHeight(int height) {
        gonHelper.setGonHeight(height);
    }

    public void setGonMarginTop(int marginTop) {
        gonHelper.setGonMarginTop(marginTop);
    }
}
