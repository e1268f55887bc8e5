/*
 * Abstracts a video display view so callers can attach it to a parent, route its surface events to
 * a listener and grab frames.
 */
package com.zenvaria.xplayer.render;

import android.graphics.Bitmap;
import android.view.ViewGroup;

public interface RenderView {

  void attachToParent(ViewGroup parent);


  void detachFromParent(ViewGroup parent);

  void setSurfaceListener(SurfaceListener surfaceListener);

  void clearSurfaceListener();

  void requestLayout();

  ViewGroup.LayoutParams getLayoutParams();

  Bitmap captureBitmap();
}
