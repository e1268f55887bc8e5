/*
 * Turns a SeekBar into a GonLayout whose size, padding and margin values live in a GonLayoutHelper
 * made for this view. Creation runs through a chain of constructors ending in the three-argument
 * one. That constructor lets SeekBar apply its style first, then creates the helper and has it
 * read the XML attributes. After that every Gon getter and setter forwards to the helper, and
 * setLayoutParams gives the helper new params before SeekBar stores them.
 */
package com.zenvaria.support.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.SeekBar;
import com.zenvaria.support.gonzalez.layout.GonLayout;
import com.zenvaria.support.gonzalez.helper.GonLayoutHelper;

public class GonSeekBar extends SeekBar implements GonLayout {

    /**
     * Assigned once in the three-argument constructor, this is the only field and holds all Gon
     * values.
     */
    private GonLayoutHelper layoutHelper;

    public GonSeekBar(Context context) {
        // Goes through the two-argument constructor with null attrs, so it also picks up the
        // theme's seek bar style.
        this(context, null);
    }

    public GonSeekBar(final Context context, AttributeSet attrs) {
        // Passes the theme's default seek bar style attribute, so the bar gets its default
        // progress drawable and thumb unless the given attrs override them.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public GonSeekBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        // The style attribute reaches SeekBar here, so framework styling is applied before the
        // helper exists.
        super(context, attrs, defStyleAttr);

        // The helper must exist before initAttrs, which is called on the field.
        initLayoutHelper();
        layoutHelper.initAttrs(context, attrs);
    }

    private void initLayoutHelper() {
        layoutHelper = new GonLayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Helper first, then SeekBar, so the helper sees the params before the view applies them.
        layoutHelper.setLayoutParams(layoutParams);
        super.setLayoutParams(layoutParams);
    }

    @Override
    public void setGonSize(int width, int height) {
        // Forwards width and height in one helper call instead of through the separate width and
        // height setters.
        layoutHelper.setGonSize(width, height);
    }

    @Override
    public void setGonPadding(int gonPadding) {
        // A single value covers all four sides, while setGonPaddings below passes them one by one.
        layoutHelper.setGonPadding(gonPadding);
    }

    @Override
    public void setGonPaddings(int left, int top, int right, int bottom) {
        layoutHelper.setGonPaddings(left, top, right, bottom);
    }

    @Override
    public void setGonMargin(int gonMargin) {
        layoutHelper.setGonMargin(gonMargin);
    }

    @Override
    public int getGonPaddingTop() {
        // Each getter returns the helper's value, since the view keeps no copy of its own.
        return layoutHelper.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        layoutHelper.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public int getGonMarginBottom() {
        return layoutHelper.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        layoutHelper.setGonMarginBottom(gonMarginBottom);
    }

    @Override
    public int getGonWidth() {
        return layoutHelper.getGonWidth();
    }

    @Override
    public void setGonWidth(int gonWidth) {
        layoutHelper.setGonWidth(gonWidth);
    }

    @Override
    public int getGonHeight() {
        return layoutHelper.getGonHeight();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        layoutHelper.setGonHeight(gonHeight);
    }

    @Override
    public int getGonPaddingLeft() {
        return layoutHelper.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        layoutHelper.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public int getGonPaddingRight() {
        return layoutHelper.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        layoutHelper.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public int getGonPaddingBottom() {
        return layoutHelper.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        layoutHelper.setGonPaddingBottom(gonPaddingBottom);
    }

    @Override
    public int getGonMarginLeft() {
        return layoutHelper.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        layoutHelper.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public int getGonMarginTop() {
        return layoutHelper.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        layoutHelper.setGonMarginTop(gonMarginTop);
    }

    @Override
    public int getGonMarginRight() {
        return layoutHelper.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        layoutHelper.setGonMarginRight(gonMarginRight);
    }

    @Override
    public void setGonMargins(int left, int top, int right, int bottom) {
        layoutHelper.setGonMargins(left, top, right, bottom);
    }

}
