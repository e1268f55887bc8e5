package com.zenvaria.support.compat;

import android.util.Log;

import com.zenvaria.support.compat.subscriber.RxCompatException;

import io.reactivex.ag;

/**
 * 保证安全的Observer,以及错误抽象到一个地方
 *
 */

public abstract class SafeSingleObserver<T> extends CompatBase implements ag<T> {

    @Override
    public final void onSuccess(@io.reactivex.annotations.e T t) {
        // An exception from onValue is logged and not rethrown to the caller of onSuccess.
        try {
            onValue(t);
        } catch (Throwable e) {
            Log.e(TAG, "onSuccess", e);
        }
    }

    @Override
    public void onCompatError(RxCompatException e) {
        //抽象错误
    }

    public abstract void onValue(T v);

    @Override
    public abstract void onSubscribed(io.reactivex.disposables.b d);
}
