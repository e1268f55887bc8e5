/*
 * Stores a view's size, padding and margins in design pixels and writes scaled values into the
 * view. initAttributes reads the gon* XML attributes and applies padding at once. Size and margins
 * reach the view only through applyLayoutParams, which the owning view calls from its
 * setLayoutParams, or through applyLayout when a setter runs after the view has params. Every
 * setter stores its value first, so a value set before the view is attached still takes effect
 * once params arrive.
 */
package com.zenvaria.support.gonzalez.delegate;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenvaria.fairy.res.R;
import com.zenvaria.support.gonzalez.ScreenAdapter;
import com.zenvaria.support.gonzalez.api.GonLayout;

/**
 * Keeps a view's Gon size, padding and margins (design pixels, from the gon* XML attributes or the
 * setters) and applies them scaled by ScreenAdapter. A value never set leaves the view's own.
 */
public class GonLayoutHelper implements GonLayout {
    /**
     * Marks a value as not set. It cannot be confused with a design value or with MATCH_PARENT
     * (-1) and WRAP_CONTENT (-2).
     */
    private static final int UNSET = Integer.MIN_VALUE;

    /**
     * The view whose padding and layout params are written.
     */
    protected final View view;
    private int width = UNSET;
    private int height = UNSET;
    // left, top, right, bottom
    private final int[] padding = {UNSET, UNSET, UNSET, UNSET};
    /**
     * Uses the same side order as padding.
     */
    private final int[] margin = {UNSET, UNSET, UNSET, UNSET};

    public GonLayoutHelper(View view) {
        this.view = view;
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            // A view built in code has no attributes, so its values stay unset until a setter
            // runs.
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GonView);
        // The current value is the default, so an absent attribute leaves it unchanged.
        width = a.getInt(R.styleable.GonView_gonWidth, width);
        height = a.getInt(R.styleable.GonView_gonHeight, height);
        // gonPadding is the fallback for each side. For example, gonPadding 10 with gonPaddingLeft
        // 20 gives {20, 10, 10, 10}.
        int all = a.getInt(R.styleable.GonView_gonPadding, UNSET);
        padding[0] = a.getInt(R.styleable.GonView_gonPaddingLeft, all);
        padding[1] = a.getInt(R.styleable.GonView_gonPaddingTop, all);
        padding[2] = a.getInt(R.styleable.GonView_gonPaddingRight, all);
        padding[3] = a.getInt(R.styleable.GonView_gonPaddingBottom, all);
        all = a.getInt(R.styleable.GonView_gonMargin, UNSET);
        margin[0] = a.getInt(R.styleable.GonView_gonMarginLeft, all);
        margin[1] = a.getInt(R.styleable.GonView_gonMarginTop, all);
        margin[2] = a.getInt(R.styleable.GonView_gonMarginRight, all);
        margin[3] = a.getInt(R.styleable.GonView_gonMarginBottom, all);
        // Must run before recycle, after which the TypedArray can no longer be read.
        initTextAttributes(a);
        a.recycle();
        // Only padding is applied here. The view usually has no layout params yet, so size and
        // margins wait for applyLayoutParams.
        applyPadding();
    }

    protected void initTextAttributes(TypedArray a) {
    }

    /**
     * Writes the scaled Gon size and margins into the params (the view's own setLayoutParams calls
     * this).
     */
    public void applyLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            return;
        }
        ScreenAdapter adapter = ScreenAdapter.getInstance();
        if (width != UNSET) {
            // Example: width 200 is scaled by ScreenAdapter, while width -1 (MATCH_PARENT) is kept
            // as is.
            params.width = width < 0 ? width : adapter.scaleWidth(width);
        }
        if (height != UNSET) {
            params.height = height < 0 ? height : adapter.scaleHeight(height);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
            // Unset sides keep the margins already in the params. Params without margin support
            // skip margins altogether.
            lp.setMargins(margin[0] == UNSET ? lp.leftMargin : adapter.scaleWidth(margin[0]),
                    margin[1] == UNSET ? lp.topMargin : adapter.scaleHeight(margin[1]),
                    margin[2] == UNSET ? lp.rightMargin : adapter.scaleWidth(margin[2]),
                    margin[3] == UNSET ? lp.bottomMargin : adapter.scaleHeight(margin[3]));
        }
    }

    private void applyLayout() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Before the view is attached there are no params, so the new values are only stored and
        // are applied when the parent sets params.
        if (params != null) {
            applyLayoutParams(params);
            // Reassigning the params makes the view request a new layout. A view that overrides
            // setLayoutParams runs applyLayoutParams again on the same values, which changes
            // nothing.
            view.setLayoutParams(params);
        }
    }

    private void applyPadding() {
        ScreenAdapter adapter = ScreenAdapter.getInstance();
        view.setPadding(padding[0] == UNSET ? view.getPaddingLeft() : adapter.scaleWidth(padding[0]),
                padding[1] == UNSET ? view.getPaddingTop() : adapter.scaleHeight(padding[1]),
                padding[2] == UNSET ? view.getPaddingRight() : adapter.scaleWidth(padding[2]),
                padding[3] == UNSET ? view.getPaddingBottom() : adapter.scaleHeight(padding[3]));
    }

    private static int get(int value) {
        // An unset value reads as 0, so a getter cannot tell "never set" from 0.
        return value == UNSET ? 0 : value;
    }

    @Override
    public void setGonSize(int width, int height) {
        // Both dimensions are stored before a single layout pass.
        this.width = width;
        this.height = height;
        applyLayout();
    }

    @Override
    public void setGonPadding(int padding) {
        // Puts the same design value on all four sides. Each side is scaled along its own axis, so
        // left and right may end up different from top and bottom in pixels.
        setGonPaddingRect(padding, padding, padding, padding);
    }

    @Override
    public void setGonPaddingRect(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        applyPadding();
    }

    @Override
    public void setGonMargin(int margin) {
        setGonMarginRect(margin, margin, margin, margin);
    }

    @Override
    public void setGonMarginRect(int left, int top, int right, int bottom) {
        margin[0] = left;
        margin[1] = top;
        margin[2] = right;
        margin[3] = bottom;
        applyLayout();
    }

    @Override
    public int getGonWidth() {
        return get(width);
    }

    @Override
    public void setGonWidth(int width) {
        this.width = width;
        applyLayout();
    }

    @Override
    public int getGonHeight() {
        return get(height);
    }

    @Override
    public void setGonHeight(int height) {
        this.height = height;
        applyLayout();
    }

    /**
     * side is 0 left, 1 top, 2 right, 3 bottom, as in the arrays. A value outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setPadding(int side, int value) {
        padding[side] = value;
        applyPadding();
    }

    private void setMargin(int side, int value) {
        margin[side] = value;
        // Margins live in the layout params, so changing one needs a layout-params pass, while
        // padding is written to the view directly.
        applyLayout();
    }

    @Override
    public int getGonPaddingLeft() {
        return get(padding[0]);
    }

    @Override
    public void setGonPaddingLeft(int paddingLeft) {
        setPadding(0, paddingLeft);
    }

    @Override
    public int getGonPaddingTop() {
        return get(padding[1]);
    }

    @Override
    public void setGonPaddingTop(int paddingTop) {
        setPadding(1, paddingTop);
    }

    @Override
    public int getGonPaddingRight() {
        return get(padding[2]);
    }

    @Override
    public void setGonPaddingRight(int paddingRight) {
        setPadding(2, paddingRight);
    }

    @Override
    public int getGonPaddingBottom() {
        return get(padding[3]);
    }

    @Override
    public void setGonPaddingBottom(int paddingBottom) {
        setPadding(3, paddingBottom);
    }

    @Override
    public int getGonMarginLeft() {
        return get(margin[0]);
    }

    @Override
    public void setGonMarginLeft(int marginLeft) {
        setMargin(0, marginLeft);
    }

    @Override
    public int getGonMarginTop() {
        return get(margin[1]);
    }

    @Override
    public void setGonMarginTop(int marginTop) {
        setMargin(1, marginTop);
    }

    @Override
    public int getGonMarginRight() {
        return get(margin[2]);
    }

    @Override
    public void setGonMarginRight(int marginRight) {
        setMargin(2, marginRight);
    }

    @Override
    public int getGonMarginBottom() {
        return get(margin[3]);
    }

    @Override
    public void setGonMarginBottom(int marginBottom) {
        setMargin(3, marginBottom);
    }
}
