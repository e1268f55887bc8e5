/*
 * Extends the layout helper with text handling. The text size attribute is read through the
 * initTextAttributes hook during initAttributes. The setters scale text size, maximum dimensions
 * and compound drawable sizes through ScreenAdapter before handing pixels to the TextView.
 */
package com.zenvaria.support.gonzalez.delegate;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.zenvaria.fairy.res.R;
import com.zenvaria.support.gonzalez.ScreenAdapter;
import com.zenvaria.support.gonzalez.api.GonTextStyled;

/**
 * GonLayoutHelper for a TextView: also the text size, maximum size and compound drawables.
 */
public class GonTextStyler extends GonLayoutHelper implements GonTextStyled {
    /**
     * The same view as the inherited view field, kept with its TextView type.
     */
    private final TextView textView;

    public GonTextStyler(TextView textView) {
        super(textView);
        this.textView = textView;
    }

    @Override
    protected void initTextAttributes(TypedArray a) {
        // Without the attribute, the text view keeps its own size.
        if (a.hasValue(R.styleable.GonView_gonTextSize)) {
            setGonTextSize(a.getInt(R.styleable.GonView_gonTextSize, 0));
        }
    }

    @Override
    public void setGonTextSize(int textSize) {
        // Scaled by height and passed as raw pixels, so the system applies no further density or
        // font scaling. Example: design size 30 on a screen that scales heights by 1.5 gives 45
        // px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getInstance().scaleHeight(textSize));
    }

    @Override
    public void setGonMaxWidth(int maxWidth) {
        textView.setMaxWidth(ScreenAdapter.getInstance().scaleWidth(maxWidth));
    }

    @Override
    public void setGonMaxHeight(int maxHeight) {
        textView.setMaxHeight(ScreenAdapter.getInstance().scaleHeight(maxHeight));
    }

    @Override
    public void setGonDrawableLeft(Drawable drawable, int width, int height, int spaceWidth) {
        setDrawable(0, drawable, width, height, spaceWidth);
    }

    @Override
    public void setGonDrawableTop(Drawable drawable, int width, int height, int spaceWidth) {
        setDrawable(1, drawable, width, height, spaceWidth);
    }

    @Override
    public void setGonDrawableRight(Drawable drawable, int width, int height, int spaceWidth) {
        setDrawable(2, drawable, width, height, spaceWidth);
    }

    @Override
    public void setGonDrawableBottom(Drawable drawable, int width, int height, int spaceWidth) {
        setDrawable(3, drawable, width, height, spaceWidth);
    }

    private void setDrawable(int side, Drawable drawable, int width, int height, int spaceWidth) {
        ScreenAdapter adapter = ScreenAdapter.getInstance();
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so they are set here.
            // A null drawable clears that side.
            drawable.setBounds(0, 0, adapter.scaleWidth(width), adapter.scaleHeight(height));
        }
        // The current four drawables are read back so the other sides are kept.
        Drawable[] drawables = textView.getCompoundDrawables();
        drawables[side] = drawable;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        // One padding serves all drawables, so the latest call sets it for every side.
        textView.setCompoundDrawablePadding(adapter.scaleWidth(spaceWidth));
    }
}
