/*
 * Lottie animation view that accepts Gon sizing attributes by delegating every GonLayout method to
 * a GonLayoutHelper that wraps this view. Each constructor path builds the helper and passes it
 * the XML attributes before any Gon getter or setter can run. Each setLayoutParams call forwards
 * the new params to the helper after LottieAnimationView stores them.
 */
package com.zenvaria.fairy.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvaria.support.gonzalez.helper.GonLayoutHelper;
import com.zenvaria.support.gonzalez.layout.GonLayout;

public class ZuiLottieAnimationView extends LottieAnimationView implements GonLayout {
    private GonLayoutHelper gonHelper;

    public ZuiLottieAnimationView(Context context) {
        this(context, null);
    }

    public ZuiLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZuiLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonHelper();
        // The helper must exist before initAttributes is called, so initGonHelper comes first.
        gonHelper.initAttributes(context, attrs);
    }

    /**
     * This constructor takes defStyleRes, but only context, attrs and defStyleAttr are passed to
     * super. It then builds the helper the same way as the three-argument constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZuiLottieAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initGonHelper();
        gonHelper.initAttributes(context, attrs);
    }

    private void initGonHelper() {
        gonHelper = new GonLayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The helper receives each new set of params after the view stores them, whichever caller
        // sets them.
        gonHelper.applyLayoutParams(params);
    }

    @Override
    public void setGonSize(int gonWidth, int gonHeight) {
        // Width and height are set together as Gon values through the helper.
        gonHelper.setGonSize(gonWidth, gonHeight);
    }

    @Override
    public void setGonPadding(int value) {
        // A single value for all four padding sides. The four-argument overload below sets each
        // side separately.
        gonHelper.setGonPadding(value);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setGonMargin(int value) {
        // A single value for all four margin sides, forwarded to the helper.
        gonHelper.setGonMargin(value);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonHelper.setGonMargin(left, top, right, bottom);
    }

    @Override
    public int getGonPaddingTop() {
        // Every getter reads from the helper. This view stores no Gon values itself.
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
        // Per-side setters change one edge and forward it to the helper.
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
        // Each padding side setter forwards one edge to the helper.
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
        // Each margin side setter forwards one edge to the helper, as the padding setters do.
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
        // The final delegate. Any GonLayout method added later needs a matching forward to
        // gonHelper.
        gonHelper.setGonMarginRight(right);
    }
}
