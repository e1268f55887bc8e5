/*
 * Shows video on a SurfaceView placed at index 0 of its parent, so it sits behind other children,
 * filling the parent and centered. Its measured size comes from the listener, and SurfaceHolder
 * callbacks are forwarded to that listener. setSurfaceListener has to run before the first
 * measure, since onMeasure reads the listener without a check.
 */
package com.zenvaria.xplayer.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SurfaceRenderView extends SurfaceView implements SurfaceHolder.Callback, RenderView {

  private SurfaceListener surfaceListener;

  public SurfaceRenderView(Context context) {
    super(context);
  }

  public SurfaceRenderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void attachToParent(ViewGroup parent) {
    ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    parent.addView(this, 0, lp);
  }

  @Override
  public void detachFromParent(ViewGroup parent) {
    parent.removeView(this);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Ignores both measure specs, so a size larger than the parent is kept and, with centered
    // gravity, overflows equally on both sides.
    int[] size = surfaceListener.getRenderViewSize();
    setMeasuredDimension(size[0], size[1]);
  }

  @Override
  public void setSurfaceListener(SurfaceListener surfaceListener) {
    this.getHolder().addCallback(this);
    this.surfaceListener = surfaceListener;
  }

  @Override
  public void clearSurfaceListener() {
    // The field is cleared before unregistering, and each callback checks for null, so events
    // after this are dropped.
    surfaceListener = null;
    getHolder().removeCallback(this);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    if (surfaceListener == null) {
      return;
    }
    surfaceListener.onSurfaceCreated(holder.getSurface());
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    if (surfaceListener == null) {
      return;
    }
    surfaceListener.onSurfaceChanged(holder.getSurface(), width, height);
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    if (surfaceListener == null) {
      return;
    }
    // The listener's boolean result is dropped because this callback returns void.
    surfaceListener.onSurfaceDestroyed(holder.getSurface());
  }

  @Override
  public Bitmap captureBitmap() {
    return null;
  }
}
