/*
 * Receives a render view's surface lifecycle and frame events, and supplies the size that the view
 * measures itself to.
 */
package com.zenvaria.xplayer.render;

import android.view.Surface;

public interface SurfaceListener {
    int[] getRenderViewSize();

    void onSurfaceCreated(Surface surface);

    void onSurfaceChanged(Surface surface, int w, int h);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceUpdated(Surface surface);
}
