/*
 * Draws the parent image view, then composites an optional bitmap inside an offscreen layer. A
 * view-sized rectangle is filled with DST_IN mode, so in that layer only what lies under the
 * rectangle survives before the layer is merged back onto the canvas.
 */
package com.zenvaria.fairy.control.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

public class MaskImageView extends ZuiImageView {

    private RectF maskRect;

    private Paint paint;

    private PorterDuffXfermode xfermode;

    private Bitmap bitmap;

    public MaskImageView(Context context) {
        super(context);
        init();
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The view gets a hardware layer, and onDraw composites its xfermode drawing inside its
        // own saveLayer.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        paint = new Paint();
        paint.setAntiAlias(true);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        maskRect = new RectF();
        maskRect.left = 0;
        maskRect.top = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero size is ignored, so the rectangle keeps its earlier extent; before the first real
        // size it is 0 by 0 and masks away everything in the layer.
        if (w > 0 && h > 0) {
            // The mask covers the whole view
            maskRect.right = w;
            maskRect.bottom = h;
            invalidate();
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Set up a new layer
        int layer = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, Canvas.ALL_SAVE_FLAG);
        // The xfermode is cleared because the previous draw left DST_IN set, and the bitmap must
        // draw normally.
        paint.setXfermode(null);

        if (bitmap != null) {
            // The bitmap's top-left corner sits at the view centre; for example, in a 200x100 view
            // it is drawn from (100, 50).
            canvas.drawBitmap(bitmap, getWidth()/2, getHeight()/2, paint);
        }
        paint.setXfermode(xfermode);
        // Draw another rectangle for mask
        canvas.drawRect(maskRect, paint);
        // Restoring to the saved count merges the masked layer onto the view canvas.
        canvas.restoreToCount(layer);
    }
}
