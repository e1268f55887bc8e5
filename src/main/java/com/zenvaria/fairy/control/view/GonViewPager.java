/*
 * A ViewPager that also implements GonLayout by forwarding every size, padding and margin call to
 * one GonLayoutHelper tied to this view. The constructors create the helper first and then let it
 * read the XML attributes. setLayoutParams shows the params to the helper before the superclass
 * stores them, and each getter returns whatever value the helper holds.
 */
package com.zenvaria.fairy.control.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zenvaria.support.gonzalez.helper.GonLayoutHelper;
import com.zenvaria.support.gonzalez.layout.GonLayout;

public class GonViewPager extends ViewPager implements GonLayout {
    /**
     * Holds all Gon values for this view; it is created in init() during construction, so every
     * delegating method below depends on the constructor having finished.
     */
    private GonLayoutHelper gonHelper;

    /**
     * Passes null attributes to the two-argument constructor, so helper creation and attribute
     * reading happen in one place.
     */
    public GonViewPager(Context context) {
        this(context, null);
    }

    public GonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // init() must come before initAttributes; otherwise gonHelper is still null and the next
        // line throws a NullPointerException.
        init();

        gonHelper.initAttributes(context, attrs);
    }

    private void init() {
        gonHelper = new GonLayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper receives the params first, then the superclass applies them to the view.
        gonHelper.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public void setGonSize(int orientation, int mode) {
        // Orientation and mode are forwarded unchanged; how a mode becomes a size is decided
        // inside the helper.
        gonHelper.setGonSize(orientation, mode);
    }

    @Override
    public void setGonPadding(int mode) {
        // The single-mode overload and the four-value overload below both go straight to the
        // matching helper overload.
        gonHelper.setGonPadding(mode);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setGonMargin(int mode) {
        gonHelper.setGonMargin(mode);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonHelper.setGonMargin(left, top, right, bottom);
    }

    @Override
    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int paddingTopMode) {
        gonHelper.setGonPaddingTop(paddingTopMode);
    }

    @Override
    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int marginBottomMode) {
        gonHelper.setGonMarginBottom(marginBottomMode);
    }

    @Override
    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    @Override
    public void setGonWidth(int widthMode) {
        gonHelper.setGonWidth(widthMode);
    }

    @Override
    public int getGonHeight() {
        return gonHelper.getGonHeight();
    }

    @Override
    public void setGonHeight(int heightMode) {
        gonHelper.setGonHeight(heightMode);
    }

    @Override
    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int paddingLeftMode) {
        gonHelper.setGonPaddingLeft(paddingLeftMode);
    }

    @Override
    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int paddingRightMode) {
        gonHelper.setGonPaddingRight(paddingRightMode);
    }

    @Override
    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int paddingBottomMode) {
        gonHelper.setGonPaddingBottom(paddingBottomMode);
    }

    @Override
    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int marginLeftMode) {
        gonHelper.setGonMarginLeft(marginLeftMode);
    }

    @Override
    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int marginTopMode) {
        gonHelper.setGonMarginTop(marginTopMode);
    }

    @Override
    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int marginRightMode) {
        gonHelper.setGonMarginRight(marginRightMode);
    }
}
