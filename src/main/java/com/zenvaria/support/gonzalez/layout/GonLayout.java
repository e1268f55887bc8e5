/*
 * Adds default four-sided setters built from the per-side ones, plus plural and four-argument
 * aliases. Where an implementing class inherits its own setGonPaddingRect or setGonMarginRect, as
 * helper.GonLayoutHelper does, that class method wins over these defaults.
 */
package com.zenvaria.support.gonzalez.layout;

/**
 * api.GonLayout under the other spellings its implementors use for the four-sided setters.
 */
public interface GonLayout extends com.zenvaria.support.gonzalez.api.GonLayout {

    @Override
    default void setGonPaddingRect(int left, int top, int right, int bottom) {
        // Each per-side setter in GonLayoutHelper applies at once, so this runs four padding
        // passes.
        setGonPaddingLeft(left);
        setGonPaddingTop(top);
        setGonPaddingRight(right);
        setGonPaddingBottom(bottom);
    }

    @Override
    default void setGonMarginRect(int left, int top, int right, int bottom) {
        // Likewise runs four layout-params passes, one per side.
        setGonMarginLeft(left);
        setGonMarginTop(top);
        setGonMarginRight(right);
        setGonMarginBottom(bottom);
    }

    default void setGonPaddings(int left, int top, int right, int bottom) {
        setGonPaddingRect(left, top, right, bottom);
    }

    /**
     * Overloads the single-value setGonPadding from api.GonLayout with a four-side form.
     */
    default void setGonPadding(int left, int top, int right, int bottom) {
        setGonPaddingRect(left, top, right, bottom);
    }

    default void setGonMargins(int left, int top, int right, int bottom) {
        setGonMarginRect(left, top, right, bottom);
    }

    default void setGonMargin(int left, int top, int right, int bottom) {
        setGonMarginRect(left, top, right, bottom);
    }
}
