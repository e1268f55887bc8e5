/*
 * Shows video on a TextureView with the same attach and measure behaviour as the SurfaceView
 * variant. It takes SurfaceTexture callbacks instead and wraps each texture in a Surface for the
 * listener. For frame updates it caches one Surface per texture and releases the old one when the
 * texture changes. It can also copy the current frame into a bitmap.
 */
package com.zenvaria.xplayer.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TextureRenderView extends TextureView
    implements TextureView.SurfaceTextureListener, RenderView {

  private SurfaceListener surfaceListener;
  /**
   * Compared by identity in onSurfaceTextureUpdated to tell when updatedSurface must be rebuilt.
   */
  private SurfaceTexture updatedTexture;
  private Surface updatedSurface;

  public TextureRenderView(Context context) {
    super(context);
  }

  public TextureRenderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    int[] size = surfaceListener.getRenderViewSize();
    setMeasuredDimension(size[0], size[1]);
  }

  @Override
  public void setSurfaceListener(SurfaceListener surfaceListener) {
    // Registers this view as the texture listener; clearSurfaceListener undoes both steps.
    this.setSurfaceTextureListener(this);
    this.surfaceListener = surfaceListener;
  }

  @Override
  public void clearSurfaceListener() {
    surfaceListener = null;
    setSurfaceTextureListener(null);
  }

  @Override
  public Bitmap captureBitmap() {
    if (getWidth() > 0 && getHeight() > 0) {
      // RGB_565 takes 2 bytes per pixel with no alpha, so a 1280x720 view needs 1,843,200 bytes; a
      // view with a zero side yields null instead.
      Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
      return this.getBitmap(bitmap);
    }
    return null;
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    if (surfaceListener == null) {
      return;
    }
    // Each lifecycle callback wraps the texture in a new Surface, so listeners get a different
    // Surface object for each such event; frame updates reuse one Surface per texture.
    surfaceListener.onSurfaceCreated(new Surface(surface));
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    if (surfaceListener == null) {
      return;
    }
    surfaceListener.onSurfaceChanged(new Surface(surface), width, height);
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // Returning false tells TextureView not to release the texture itself; when a listener is set,
    // its answer decides.
    if (surfaceListener == null) {
      return false;
    }
    return surfaceListener.onSurfaceDestroyed(new Surface(surface));
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    if (surfaceListener == null) {
      return;
    }
    // Rebuilds only on the first frame or when a different texture arrives, releasing the old
    // Surface first.
    if (updatedSurface == null || updatedTexture != surface) {
      if (updatedSurface != null) {
        updatedSurface.release();
      }
      updatedTexture = surface;
      updatedSurface = new Surface(surface);
    }
    surfaceListener.onSurfaceUpdated(updatedSurface);
  }
}
