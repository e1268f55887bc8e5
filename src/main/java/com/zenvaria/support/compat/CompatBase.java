package com.zenvaria.support.compat;

import android.util.Log;

import com.zenvaria.support.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

/**
 * The common base of the safe observers: every error reaches onCompatError as an
 * RxCompatException, and the subscription reaches the subscribe hooks.
 */
public abstract class CompatBase {
    public static final String TAG = "CompatBase";

    public void onSubscribe(Disposable d) {
        onSubscribed(d);
        onSubscribeCompat(d);
    }

    public void onSubscribed(Disposable d) {
    }

    public void onSubscribeCompat(Disposable d) {
    }

    public void onError(Throwable e) {
        try {
            onCompatError(e instanceof RxCompatException ? (RxCompatException) e
                    : new RxCompatException(-1, e.getClass().getSimpleName() + "," + e.getMessage()));
        } catch (Throwable t) {
            Log.e(TAG, "onError", t);
        }
    }

    public void onCompatError(RxCompatException e) {
    }
}
