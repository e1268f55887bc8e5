/*
 * Fans activity-style lifecycle callbacks out to a list of LifecycleListeners, with one dispatch
 * method per callback, calling listeners in the order they were added. It enforces no order
 * between callbacks; the caller decides when each dispatch runs. The list is unsynchronized and
 * walked with for-each, so listeners must not be added or removed from inside a callback or
 * ConcurrentModificationException is thrown.
 */
package com.zenvaria.fairy.ui.base.lifecycle;

import android.os.Bundle;

import com.zenvaria.support.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LifecycleDispatcher {

    private static final String TAG = "b";
    private List<LifecycleListener> listeners = new ArrayList<>();

    public void addListener(LifecycleListener listener) {
        // contains uses equals, so a listener equal to one already registered is ignored and each
        // is called at most once per dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LifecycleListener listener) {
        // Removing a listener that isn't registered just returns false; the catch only logs
        // unexpected errors.
        try {
            listeners.remove(listener);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    public void dispatchCreate(Bundle savedInstanceState) {
        // An exception from one listener ends the loop, so listeners after it miss this callback.
        for (LifecycleListener listener : listeners) {
            listener.onCreate(savedInstanceState);
        }
    }

    public void dispatchStart() {
        for (LifecycleListener listener : listeners) {
            listener.onStart();
        }
    }

    public void dispatchResume() {
        for (LifecycleListener listener : listeners) {
            listener.onResume();
        }
    }

    public void dispatchPause() {
        for (LifecycleListener listener : listeners) {
            listener.onPause();
        }
    }

    public void dispatchStop() {
        for (LifecycleListener listener : listeners) {
            listener.onStop();
        }
    }

    public void dispatchSaveInstanceState(Bundle outState) {
        for (LifecycleListener listener : listeners) {
            listener.onSaveInstanceState(outState);
        }
    }

    public void dispatchDestroy() {
        for (LifecycleListener listener : listeners) {
            listener.onDestroy();
        }
    }
}
