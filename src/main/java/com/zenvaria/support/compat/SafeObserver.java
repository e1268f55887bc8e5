/*
 * Observer base that ignores items and reports only completion through complete, logging any
 * exception thrown there instead of letting it reach RxJava.
 */
package com.zenvaria.support.compat;

import android.util.Log;

import com.zenvaria.support.compat.subscriber.RxCompatException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SafeObserver<T> extends CompatBase implements Observer<T> {
    public static final String TAG = "c";

    @Override
    public final void onComplete() {
        try {
            complete();
        } catch (Throwable e) {
            Log.e(TAG, "onComplete", e);
        }
    }

    public abstract void complete();

    @Override
    public void onCompatError(RxCompatException e) {
        //抽象错误
    }

    @Override
    public abstract void onSubscribed(Disposable d);

    /**
     * Final and empty, so subclasses cannot react to individual items.
     */
    @Override
    public final void onNext(T t) {
        //只关心完成事件
    }

}
