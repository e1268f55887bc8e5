/*
 * A CheckBox that hands all of its sizing, padding, margin, text-size, max-dimension and
 * compound-drawable calls to one GonTextStyler built around the view itself. Construction runs the
 * platform CheckBox setup first, then creates the styler and lets it read the XML attributes, so
 * the styler starts from an already initialised widget. After that, every Gon setter and getter,
 * and each setLayoutParams call, goes through that same styler instance, which is the only state
 * the class keeps.
 */
package com.zenvaria.support.gonzalez.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;
import com.zenvaria.support.gonzalez.api.GonLayout;
import com.zenvaria.support.gonzalez.api.GonTextStyled;
import com.zenvaria.support.gonzalez.delegate.GonTextStyler;

public class GonCheckBox extends CheckBox implements GonTextStyled, GonLayout {
    /**
     * Created once per view in initHelper and never reassigned; it is null only while the
     * superclass constructor runs, and every override below uses it without a null check.
     */
    private GonTextStyler helper;
    public GonCheckBox(Context context) {
        // Instances built in code pass null attributes, so initAttributes gets no XML values to
        // read.
        this(context, null);
    }

    public GonCheckBox(Context context, AttributeSet attrs) {
        // Falls back to the theme's checkbox style attribute so the platform look still applies;
        // passing 0 here would drop that default style.
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public GonCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styler is built after super so it wraps a fully constructed CheckBox, and before
        // initAttributes, which is called on it.
        initHelper();

        helper.initAttributes(context, attrs);
    }

    private void initHelper() {
        helper = new GonTextStyler(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The styler sees the new params before the view stores them, so whatever it applies is
        // already in them when super keeps them and requests layout.
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public void setGonSize(int width, int height) {
        // Width and height reach the styler together in one call rather than as separate
        // setGonWidth and setGonHeight calls.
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
    public void setGonMargin(int margin) {
        helper.setGonMargin(margin);
    }

    @Override
    public void setGonMarginRect(int left, int top, int right, int bottom) {
        helper.setGonMarginRect(left, top, right, bottom);
    }

    @Override
    public int getGonPaddingTop() {
        // Getters return what the styler reports, not values read back from the CheckBox's own
        // padding or layout params.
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
    public void setGonTextSize(int textSize) {
        // Text size goes through the styler like the layout values rather than being set on the
        // CheckBox directly.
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
        // Each side's drawable setter passes the drawable with its width, height and spaceWidth
        // unchanged; the four sides differ only in which styler method receives them.
        helper.setGonDrawableLeft(drawable, width, height, spaceWidth);
    }

    @Override
    public void setGonDrawableTop(Drawable drawable, int width, int height, int spaceWidth) {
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
