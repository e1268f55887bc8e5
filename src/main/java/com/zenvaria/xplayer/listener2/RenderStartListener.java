/*
 * Both adapters call this, with no arguments, when video rendering starts.
 */
package com.zenvaria.xplayer.listener2;

public interface RenderStartListener {
    void onRenderStart();
}
