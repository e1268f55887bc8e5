/*
 * Computes RecyclerView item offsets, choosing the rule by layout manager. Grid and staggered grid
 * items share one column formula that splits horizontal spacing to even out column widths. Linear
 * lists get side spacing on each item and vertical spacing between items. includeEdge also spaces
 * the outer edges, and in grids skipFirst gives the first item no offsets.
 */
package com.zenvaria.support.leanback.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private Context context;
    private Drawable divider;
    private int orientation = VERTICAL;
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    /**
     * 是否需要有边框相距
     **/
    private boolean includeEdge = false;
    /**
     * 除去第一个
     **/
    private boolean skipFirst = false;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int pos = parent.getChildAdapterPosition(view);
        // Checked before LinearLayoutManager because GridLayoutManager extends it and would
        // otherwise get the list rule.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            if (skipFirst) {
                if (pos == 0) {
                    outRect.set(0, 0, 0, 0);
                }
                if (pos > 0) {
                    // Position 1 becomes 0, so the item after the skipped one starts in column 0
                    // and counts as the first row.
                    pos = pos - 1;
                    setGridOffsets(outRect, pos, pos % spanCount, spanCount);
                }
            } else {
                setGridOffsets(outRect, pos, pos % spanCount, spanCount);
            }
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Uses the span index the layout manager assigned, since in a staggered grid the
            // position modulo the span count does not give the column.
            int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            setGridOffsets(outRect, pos, column, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
            if (includeEdge) {
                if (pos == 0) {
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing;
            } else {
                if (pos > 0) {
                    outRect.top = verticalSpacing;
                }
            }
        }

    }

    private void setGridOffsets(Rect outRect, int pos, int column, int spanCount) {
        if (includeEdge) {// include edge
            // With spacing 30 and 3 columns, columns 0, 1 and 2 get left 30, 20, 10 and right 10,
            // 20, 30. Every gap and both edges come to 30, and each item gives up 40.
            outRect.left = horizontalSpacing * (spanCount - column) / spanCount;
            outRect.right = horizontalSpacing * (column + 1) / spanCount;

            if (pos < spanCount) {// top edge
                outRect.top = verticalSpacing;
            }
            // item bottom
            outRect.bottom = verticalSpacing;
        } else {// exclude edge
            // The same case without edges gives left 0, 10, 20 and right 20, 10, 0. Inner gaps
            // stay 30, outer edges are 0, and each item gives up 20.
            outRect.left = horizontalSpacing * column / spanCount;
            outRect.right = horizontalSpacing * (spanCount - 1 - column) / spanCount;
            outRect.bottom = verticalSpacing;// item bottom
        }
    }

    public ItemSpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge, boolean skipFirst) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.skipFirst = skipFirst;
    }
}
