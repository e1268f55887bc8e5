package com.zenvaria.support.compat;

import android.util.Log;

import com.zenvaria.support.compat.subscriber.RxCompatException;

import io.reactivex.ac;

public abstract class SafeValueObserver<T> extends CompatBase implements ac<T> {
    public static final String TAG = "d";

    @Override
    public final void onNext(T t) {
        // An exception from onValue is logged and not rethrown, so later values still arrive.
        try {
            onValue(t);
        } catch (Throwable e) {
            Log.e(TAG, "onNext", e);
        }
    }

    @Override
    public final void onComplete() {
        try {
            complete();
        } catch (Throwable e) {
            Log.e(TAG, "onComplete", e);
        }
    }

    /**
     * An optional hook. By default it does nothing.
     */
    public void complete() {

    }

    @Override
    public void onCompatError(RxCompatException e) {
        //抽象错误
    }

    @Override
    public abstract void onSubscribed(io.reactivex.disposables.b d);

    public abstract void onValue(T v);
}
