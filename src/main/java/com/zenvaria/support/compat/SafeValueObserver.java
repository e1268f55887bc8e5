/*
 * Observer base that forwards each item to onValue then onNextCompat, and completion to complete
 * then onCompleteCompat, all optional no-op hooks.
 */
package com.zenvaria.support.compat;

import android.util.Log;

import com.zenvaria.support.compat.subscriber.RxCompatException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SafeValueObserver<T> extends CompatBase implements Observer<T> {
    public static final String TAG = "d";

    @Override
    public final void onNext(T t) {
        // Both hooks share one try block, so if onValue throws, onNextCompat is skipped for that
        // item and the exception is only logged.
        try {
            onValue(t);
            onNextCompat(t);
        } catch (Throwable e) {
            Log.e(TAG, "onNext", e);
        }
    }

    @Override
    public final void onComplete() {
        try {
            complete();
            onCompleteCompat();
        } catch (Throwable e) {
            Log.e(TAG, "onComplete", e);
        }
    }

    /**
     * Optional hooks, called in this order on completion. By default they do nothing.
     */
    public void complete() {

    }

    public void onCompleteCompat() {
    }

    public void onNextCompat(T v) {
    }

    @Override
    public void onCompatError(RxCompatException e) {
        //抽象错误
    }

    public void onValue(T v) {
    }
}
