/*
 * A HorizontalScrollView whose size, padding and margin calls are all delegated to one
 * GonLayoutHelper bound to the view. Each constructor runs the platform setup, then builds the
 * helper and lets it read the XML attributes. setLayoutParams hands the params to the helper
 * before the view stores them. The helper is the class's only state and is shared by all the Gon
 * getters and setters.
 */
package com.zenvaria.support.gonzalez.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import com.zenvaria.support.gonzalez.api.GonLayout;
import com.zenvaria.support.gonzalez.delegate.GonLayoutHelper;

public class GonHorizontalScrollView extends HorizontalScrollView implements GonLayout {
    /**
     * Set once by initHelper in each constructor after super returns; every override dereferences
     * it directly.
     */
    private GonLayoutHelper helper;

    public GonHorizontalScrollView(Context context) {
        this(context, null);
    }

    public GonHorizontalScrollView(Context context, AttributeSet attrs) {
        // Uses the theme's horizontal scroll view style so the default platform look still
        // applies.
        this(context, attrs, android.R.attr.horizontalScrollViewStyle);
    }

    public GonHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GonHorizontalScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Same order as the three-argument constructor: the helper is created first and then
        // parses attributes, both after super.
        initHelper();
        helper.initAttributes(context, attrs);
    }

    private void initHelper() {
        helper = new GonLayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Order matters here: the helper handles the params first, so super receives them with the
        // helper's changes.
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public void setGonSize(int width, int height) {
        helper.setGonSize(width, height);
    }

    @Override
    public void setGonPadding(int padding) {
        helper.setGonPadding(padding);
    }

    @Override
    public void setGonPaddingRect(int left, int top, int right, int bottom) {
        helper.setGonPaddingRect(left, top, right, bottom);
    }

    @Override
    public int getGonPaddingTop() {
        // Values come back from the helper, not from the view's own padding fields.
        return helper.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int paddingTop) {
        helper.setGonPaddingTop(paddingTop);
    }

    @Override
    public int getGonMarginBottom() {
        return helper.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int marginBottom) {
        helper.setGonMarginBottom(marginBottom);
    }

    @Override
    public int getGonWidth() {
        return helper.getGonWidth();
    }

    @Override
    public void setGonWidth(int width) {
        helper.setGonWidth(width);
    }

    @Override
    public int getGonHeight() {
        return helper.getGonHeight();
    }

    @Override
    public void setGonHeight(int height) {
        helper.setGonHeight(height);
    }

    @Override
    public int getGonPaddingLeft() {
        return helper.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int paddingLeft) {
        helper.setGonPaddingLeft(paddingLeft);
    }

    @Override
    public int getGonPaddingRight() {
        return helper.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int paddingRight) {
        helper.setGonPaddingRight(paddingRight);
    }

    @Override
    public int getGonPaddingBottom() {
        return helper.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int paddingBottom) {
        helper.setGonPaddingBottom(paddingBottom);
    }

    @Override
    public int getGonMarginLeft() {
        return helper.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int marginLeft) {
        helper.setGonMarginLeft(marginLeft);
    }

    @Override
    public int getGonMarginTop() {
        return helper.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int marginTop) {
        helper.setGonMarginTop(marginTop);
    }

    @Override
    public int getGonMarginRight() {
        return helper.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int marginRight) {
        helper.setGonMarginRight(marginRight);
    }

    @Override
    public void setGonMargin(int margin) {
        // One value for all four margins goes straight to the helper's own setGonMargin, not
        // through setGonMarginRect.
        helper.setGonMargin(margin);
    }

    @Override
    public void setGonMarginRect(int left, int top, int right, int bottom) {
        helper.setGonMarginRect(left, top, right, bottom);
    }


}
