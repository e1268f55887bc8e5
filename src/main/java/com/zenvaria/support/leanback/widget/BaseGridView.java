package com.zenvaria.support.leanback.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

/**
 * The TV grid of the tree (a fork of leanback's, on the support RecyclerView): its own
 * GridLayoutManager, key hooks, a selected position that takes the focus, spacing between items,
 * and the focus scroll strategy.
 */
public class BaseGridView extends RecyclerView {
    /** The focused item is scrolled to the middle of the grid. */
    public static final int FOCUS_SCROLL_ALIGNED = 0;
    /** The grid scrolls only as far as it takes to show the focused item. */
    public static final int FOCUS_SCROLL_ITEM = 1;

    public interface OnKeyInterceptListener {
        boolean onInterceptKeyEvent(KeyEvent event);
    }

    public interface OnUnhandledKeyListener {
        boolean onUnhandledKey(KeyEvent event);
    }

    protected final GridLayoutManager layoutManager;
    protected OnKeyInterceptListener onKeyInterceptListener;
    protected OnUnhandledKeyListener onUnhandledKeyListener;
    private int focusScrollStrategy = FOCUS_SCROLL_ITEM;
    private ItemDecoration marginDecoration;

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new GridLayoutManager(context);
        setLayoutManager(layoutManager);
        // A changed item keeps its view, so a row that rebinds on focus keeps the focus.
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
    }

    /**
     * Scrolls to the item at that position and gives it the focus.
     */
    public void setSelectedPosition(final int position) {
        layoutManager.scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                View view = layoutManager.findViewByPosition(position);
                if (view != null) {
                    view.requestFocus();
                }
            }
        });
    }

    public void setFocusScrollStrategy(int focusScrollStrategy) {
        this.focusScrollStrategy = focusScrollStrategy;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (focusScrollStrategy == FOCUS_SCROLL_ALIGNED && child != null) {
            if (layoutManager.getOrientation() == VERTICAL) {
                smoothScrollBy(0, (child.getTop() + child.getBottom() - getHeight()) / 2);
            } else {
                smoothScrollBy((child.getLeft() + child.getRight() - getWidth()) / 2, 0);
            }
        }
    }

    /**
     * The space between two neighbouring items across the grid's width.
     */
    public void setHorizontalMargin(final int margin) {
        if (marginDecoration != null) {
            removeItemDecoration(marginDecoration);
        }
        marginDecoration = new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.right = margin;
            }
        };
        addItemDecoration(marginDecoration);
    }
}
