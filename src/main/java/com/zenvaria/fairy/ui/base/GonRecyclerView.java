/*
 * RecyclerView that supports the Gon sizing attributes by delegating every GonLayout getter and
 * setter to a GonLayoutHelper built around this view. The one- and two-argument constructors chain
 * to the three-argument one. That constructor creates the helper and feeds it the XML attributes,
 * so the helper exists before any Gon call. Each setLayoutParams call passes the new params to the
 * helper after RecyclerView stores them.
 */
package com.zenvaria.fairy.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zenvaria.support.gonzalez.helper.GonLayoutHelper;
import com.zenvaria.support.gonzalez.layout.GonLayout;

public class GonRecyclerView extends RecyclerView implements GonLayout {
    private GonLayoutHelper gonHelper;

    public GonRecyclerView(Context context) {
        this(context, null);
    }

    public GonRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GonRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initGonHelper must run before initAttributes, because initAttributes is called on the
        // helper it creates.
        initGonHelper();
        gonHelper.initAttributes(context, attrs);
    }

    private void initGonHelper() {
        gonHelper = new GonLayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The helper receives each new set of params after the view stores them. This includes
        // params set later by a parent or a caller, not only those from inflation.
        gonHelper.applyLayoutParams(params);
    }

    @Override
    public void setGonSize(int gonWidth, int gonHeight) {
        // Width and height are set together as Gon values, and the helper handles them.
        gonHelper.setGonSize(gonWidth, gonHeight);
    }

    @Override
    public void setGonPadding(int value) {
        // A single value applies to all four sides, while the overload below takes each side
        // separately.
        gonHelper.setGonPadding(value);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setGonMargin(int value) {
        // A single margin value for all four sides. Both margin overloads only forward to the
        // helper.
        gonHelper.setGonMargin(value);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonHelper.setGonMargin(left, top, right, bottom);
    }

    @Override
    public int getGonPaddingTop() {
        // Every getter returns the value the helper holds. This view keeps no Gon values of its
        // own.
        return gonHelper.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int value) {
        gonHelper.setGonPaddingTop(value);
    }

    @Override
    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int bottom) {
        // Per-side setters change one edge and forward it to the helper like the bulk setters
        // above.
        gonHelper.setGonMarginBottom(bottom);
    }

    @Override
    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    @Override
    public void setGonWidth(int gonWidth) {
        // Width and height can also be set one at a time instead of through setGonSize.
        gonHelper.setGonWidth(gonWidth);
    }

    @Override
    public int getGonHeight() {
        return gonHelper.getGonHeight();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        gonHelper.setGonHeight(gonHeight);
    }

    @Override
    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int value) {
        // The padding side setters each forward one edge to the helper.
        gonHelper.setGonPaddingLeft(value);
    }

    @Override
    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int value) {
        gonHelper.setGonPaddingRight(value);
    }

    @Override
    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int value) {
        gonHelper.setGonPaddingBottom(value);
    }

    @Override
    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int left) {
        // The margin side setters each forward one edge to the helper, as the padding setters do.
        gonHelper.setGonMarginLeft(left);
    }

    @Override
    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int top) {
        gonHelper.setGonMarginTop(top);
    }

    @Override
    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int right) {
        // The final delegate. Any new GonLayout method added to this view needs a matching forward
        // to gonHelper.
        gonHelper.setGonMarginRight(right);
    }
}
