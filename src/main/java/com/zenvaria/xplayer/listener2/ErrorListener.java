/*
 * Receives only the failure; the adapters wrap MediaPlayer codes or unwrap ExoPlayer causes.
 */
package com.zenvaria.xplayer.listener2;

public interface ErrorListener {
    void onError(Throwable error);
}
