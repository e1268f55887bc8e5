/*
 * SingleObserver base that forwards the success value to onValue and logs any exception thrown
 * there, so a failing handler never propagates into RxJava; errors are routed to onCompatError.
 */
package com.zenvaria.support.compat;

import android.util.Log;

import com.zenvaria.support.compat.subscriber.RxCompatException;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 保证安全的Observer,以及错误抽象到一个地方
 *
 */

public abstract class SafeSingleObserver<T> extends CompatBase implements SingleObserver<T> {

    @Override
    public final void onSuccess(@io.reactivex.annotations.NonNull T t) {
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
    public abstract void onSubscribed(Disposable d);
}
