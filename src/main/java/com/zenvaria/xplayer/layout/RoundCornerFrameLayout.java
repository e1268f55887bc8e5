/*
 * Clips a FrameLayout and all its children to a rounded rectangle inset by the padding. The radius
 * is read from XML in dp and converted to pixels. When it is 0 or less, no path is built and
 * drawing is left as is. Otherwise onSizeChanged rebuilds the clip path, and draw applies it
 * around the whole draw pass.
 */
package com.zenvaria.xplayer.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenvaria.xplayer.R;

public class RoundCornerFrameLayout extends FrameLayout {

  /**
   * Holds pixels after setRoundCorner's density scaling; only a positive value turns clipping on.
   */
  private float cornerRadius;
  private Path clipPath = new Path();
  private RectF clipRect = new RectF();

  public RoundCornerFrameLayout(Context context) {
    this(context, null);
  }

  public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerFrameLayout);
    setRoundCorner(a.getFloat(R.styleable.RoundCornerFrameLayout_corner_radius, 0));
    a.recycle();
    // View groups skip their own draw by default; clearing that flag makes the overridden draw run
    // so the clip applies.
    if (cornerRadius > 0) {
      setWillNotDraw(false);
    }
  }

  public void setRoundCorner(float radius) {
    // Treats radius as dp, so 8 at density 2.0 gives 16 px.
    cornerRadius = radius * getResources().getDisplayMetrics().density;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (cornerRadius > 0) {
      clipRect.left = getPaddingLeft();
      clipRect.top = getPaddingTop();
      clipRect.right = w - getPaddingRight();
      clipRect.bottom = h - getPaddingBottom();
      // Reset drops the previous rectangle so repeated size changes don't stack paths.
      clipPath.reset();
      clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
    }
  }

  @Override
  public void draw(Canvas canvas) {
    if (cornerRadius > 0) {
      canvas.save();
      canvas.clipRect(clipRect);
      canvas.clipPath(clipPath);
      super.draw(canvas);
      canvas.restore();
    } else {
      super.draw(canvas);
    }
  }
}
