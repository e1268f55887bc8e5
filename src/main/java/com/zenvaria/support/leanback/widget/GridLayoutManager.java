package com.zenvaria.support.leanback.widget;

import android.content.Context;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

/**
 * The layout manager of BaseGridView: a grid of rows (vertical) or columns (horizontal) with
 * an optional focus group, a range of adapter positions that focus searches stay in.
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {
    private boolean focusGroupEnabled;
    private int focusGroupStart;
    private int focusGroupEnd;

    public GridLayoutManager(Context context) {
        super(context, 1);
    }

    public void setNumRows(int numRows) {
        setSpanCount(numRows);
    }

    public int getColumnCount() {
        return getSpanCount();
    }

    public boolean isFocusGroupEnabled() {
        return focusGroupEnabled;
    }

    public int getFocusGroupStart() {
        return focusGroupStart;
    }

    public int getFocusGroupEnd() {
        return focusGroupEnd;
    }

    /**
     * The next focusable view in that direction among the items at positions start to end.
     */
    public View findFocusInGroup(View focused, int direction, int start, int end) {
        ViewGroup parent = (ViewGroup) focused.getParent();
        View next = FocusFinder.getInstance().findNextFocus(parent, focused, direction);
        if (next != null && next.getParent() == parent) {
            int position = getPosition(next);
            if (position >= start && position <= end) {
                return next;
            }
        }
        return null;
    }
}
