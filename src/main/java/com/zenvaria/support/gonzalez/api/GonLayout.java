/*
 * Declares the design-pixel layout contract: whole size, plus all-side and per-side padding and
 * margins, each with a getter and setter. delegate.GonLayoutHelper implements it by scaling every
 * value through ScreenAdapter.
 */
package com.zenvaria.support.gonzalez.api;

/**
 * A view whose size, padding and margins are given in design pixels (see ScreenAdapter) and
 * scaled to the screen.
 */
public interface GonLayout {
    /**
     * In GonLayoutHelper a negative width or height, such as MATCH_PARENT or WRAP_CONTENT, is
     * passed on unscaled.
     */
    void setGonSize(int width, int height);

    void setGonPadding(int padding);

    void setGonPaddingRect(int left, int top, int right, int bottom);

    void setGonMargin(int margin);

    void setGonMarginRect(int left, int top, int right, int bottom);

    /**
     * GonLayoutHelper returns 0 for a value that was never set.
     */
    int getGonWidth();

    void setGonWidth(int width);

    int getGonHeight();

    void setGonHeight(int height);

    int getGonPaddingLeft();

    void setGonPaddingLeft(int paddingLeft);

    int getGonPaddingTop();

    void setGonPaddingTop(int paddingTop);

    int getGonPaddingRight();

    void setGonPaddingRight(int paddingRight);

    int getGonPaddingBottom();

    void setGonPaddingBottom(int paddingBottom);

    int getGonMarginLeft();

    void setGonMarginLeft(int marginLeft);

    int getGonMarginTop();

    void setGonMarginTop(int marginTop);

    int getGonMarginRight();

    void setGonMarginRight(int marginRight);

    int getGonMarginBottom();

    void setGonMarginBottom(int marginBottom);
}
