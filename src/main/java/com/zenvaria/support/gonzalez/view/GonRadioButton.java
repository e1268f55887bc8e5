/*
 * A RadioButton that routes its sizing, padding, margin, text-size, max-dimension and
 * compound-drawable calls through one GonTextStyler wrapping the view. Construction finishes the
 * platform RadioButton setup, then builds the styler and has it read the XML attributes. Later
 * calls, including setLayoutParams, all reach that same styler, which is the class's only state.
 * Uniform padding is sent as a four-equal-sided rectangle instead of through the styler's
 * single-value call.
 */
package com.zenvaria.support.gonzalez.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;
import com.zenvaria.support.gonzalez.api.GonLayout;
import com.zenvaria.support.gonzalez.api.GonTextStyled;
import com.zenvaria.support.gonzalez.delegate.GonTextStyler;

public class GonRadioButton extends RadioButton implements GonTextStyled, GonLayout {
    /**
     * Created after super in the constructor and never reassigned; every override uses it without
     * a null check.
     */
    private GonTextStyler helper;

    public GonRadioButton(Context context) {
        this(context, null);
    }

    public GonRadioButton(Context context, AttributeSet attrs) {
        // The theme's radio button style supplies the default look when no explicit style is
        // given.
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public GonRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built after super so it wraps a finished RadioButton, and before initAttributes, which
        // is called on it.
        initHelper();

        helper.initAttributes(context, attrs);
    }

    private void initHelper() {
        helper = new GonTextStyler(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        helper.applyLayoutParams(params);
        // The styler handles the params before super stores them, so its changes are what the view
        // lays out with.
        super.setLayoutParams(params);
    }

    @Override
    public void setGonSize(int width, int height) {
        helper.setGonSize(width, height);
    }

    @Override
    public void setGonPadding(int padding) {
        // Each side gets the same value: setGonPadding(12) becomes setGonPaddingRect(12, 12, 12,
        // 12) on the styler.
        helper.setGonPaddingRect(padding, padding, padding, padding);
    }

    @Override
    public void setGonPaddingRect(int left, int top, int right, int bottom) {
        helper.setGonPaddingRect(left, top, right, bottom);
    }

    @Override
    public void setGonMargin(int margin) {
        helper.setGonMargin(margin);
    }

    @Override
    public void setGonMarginRect(int left, int top, int right, int bottom) {
        helper.setGonMarginRect(left, top, right, bottom);
    }

    @Override
    public void setGonTextSize(int textSize) {
        // Text size, like the layout values, is applied through the styler rather than on the
        // RadioButton directly.
        helper.setGonTextSize(textSize);
    }

    @Override
    public void setGonMaxWidth(int maxWidth) {
        helper.setGonMaxWidth(maxWidth);
    }

    @Override
    public void setGonMaxHeight(int maxHeight) {
        helper.setGonMaxHeight(maxHeight);
    }

    @Override
    public void setGonDrawableLeft(Drawable drawable, int width, int height, int spaceWidth) {
        // Passes the drawable with its width, height and spaceWidth as given; the other three
        // sides further down follow the same pattern.
        helper.setGonDrawableLeft(drawable, width, height, spaceWidth);
    }

    @Override
    public int getGonPaddingTop() {
        // Getters report the styler's values, not fields read from the RadioButton itself.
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
    public void setGonDrawableTop(Drawable drawable, int width, int height, int spaceWidth) {
        // The top, right and bottom drawable setters differ from the left one only in which styler
        // method receives the arguments.
        helper.setGonDrawableTop(drawable, width, height, spaceWidth);
    }

    @Override
    public void setGonDrawableRight(Drawable drawable, int width, int height, int spaceWidth) {
        helper.setGonDrawableRight(drawable, width, height, spaceWidth);
    }

    @Override
    public void setGonDrawableBottom(Drawable drawable, int width, int height, int spaceWidth) {
        helper.setGonDrawableBottom(drawable, width, height, spaceWidth);
    }

}
