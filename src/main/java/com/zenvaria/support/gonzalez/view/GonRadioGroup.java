/*
 * Turns a RadioGroup into a GonLayout whose size, padding and margin values live in a
 * GonLayoutHelper built for this view. The constructor creates the helper and then has it read the
 * XML attributes. After that every Gon getter and setter forwards to the helper, and
 * setLayoutParams hands new params to the helper before RadioGroup stores them.
 */
package com.zenvaria.support.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import com.zenvaria.support.gonzalez.layout.GonLayout;
import com.zenvaria.support.gonzalez.helper.GonLayoutHelper;

public class GonRadioGroup extends RadioGroup implements GonLayout {

    /**
     * The only state this class adds. It is assigned in the constructor, so it is non-null for
     * every method called after construction.
     */
    private GonLayoutHelper layoutHelper;

    public GonRadioGroup(Context context) {
        // Creation from code goes through the two-argument constructor with null attrs, so the
        // helper is still created.
        this(context, null);
    }

    public GonRadioGroup(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // This must come before initAttrs, which is called on the field and would throw a
        // NullPointerException if the helper did not yet exist.
        initLayoutHelper();
        layoutHelper.initAttrs(context, attrs);
    }

    private void initLayoutHelper() {
        layoutHelper = new GonLayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The helper sees the new params first, and RadioGroup stores and applies them only
        // afterwards.
        layoutHelper.setLayoutParams(layoutParams);
        super.setLayoutParams(layoutParams);
    }

    @Override
    public int getGonPaddingTop() {
        // Values come from the helper alone, since the view keeps no copy of its own.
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
    public void setGonSize(int width, int height) {
        // Sends width and height to the helper in one call rather than through setGonWidth and
        // setGonHeight.
        layoutHelper.setGonSize(width, height);
    }

    @Override
    public void setGonPadding(int gonPadding) {
        // One value for all four sides is handed to the helper as is, while setGonPaddings takes
        // each side separately.
        layoutHelper.setGonPadding(gonPadding);
    }

    @Override
    public void setGonPaddings(int left, int top, int right, int bottom) {
        layoutHelper.setGonPaddings(left, top, right, bottom);
    }

    @Override
    public void setGonMargin(int gonMargin) {
        // Same pattern for margins: one value here, four separate sides in setGonMargins.
        layoutHelper.setGonMargin(gonMargin);
    }

    @Override
    public void setGonMargins(int left, int top, int right, int bottom) {
        layoutHelper.setGonMargins(left, top, right, bottom);
    }

}
