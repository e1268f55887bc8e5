/*
 * Declares the text-specific design-pixel setters that GonTextStyler applies to a TextView.
 */
package com.zenvaria.support.gonzalez.api;

import android.graphics.drawable.Drawable;

/**
 * Text sizes and compound drawables in design pixels.
 */
public interface GonTextStyled {
    void setGonTextSize(int textSize);

    void setGonMaxWidth(int maxWidth);

    void setGonMaxHeight(int maxHeight);

    /**
     * spaceWidth is the gap between drawable and text. GonTextStyler sets it as one padding shared
     * by all four drawables.
     */
    void setGonDrawableLeft(Drawable drawable, int width, int height, int spaceWidth);

    void setGonDrawableTop(Drawable drawable, int width, int height, int spaceWidth);

    void setGonDrawableRight(Drawable drawable, int width, int height, int spaceWidth);

    void setGonDrawableBottom(Drawable drawable, int width, int height, int spaceWidth);
}
