/*
 * Keeps RxJava Disposables in a weakly keyed set and disposes of them in bulk. unbind, which
 * release also calls, disposes of and removes every entry still in the set, logging any exception
 * from dispose and carrying on. remove disposes of one entry at once unless it is already
 * disposed. detach and attachView register this manager as a Releasable on a Notifier, so it can
 * be released together with that notifier.
 */
package com.zenvaria.fairy.ui.base.disposable;

import android.util.Log;

import com.zenvaria.support.notify.Notifier;
import com.zenvaria.support.log.Logger;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class DisposableManagerImpl implements DisposableManager {

    private static final String TAG = "b";
    /**
     * With weak keys, a Disposable that nothing else references can drop out of the set and is
     * then never disposed of here; every access locks the set because the wrapped WeakHashMap is
     * not thread-safe.
     */
    private final Set<Disposable> disposables = Collections.newSetFromMap(new WeakHashMap<Disposable, Boolean>());

    @Override
    public void unbind() {
        synchronized (disposables) {
            Iterator<Disposable> ite = disposables.iterator();
            while (ite.hasNext()){
                Disposable disposable = ite.next();

                Log.i(TAG, "closeAllTask[disposableSet]: " + disposable);

                if (disposable != null) {
                    try {
                        disposable.dispose();
                    } catch (Throwable e) {
                        Logger.error(TAG, e);
                    }
                }
                // The entry is removed even when dispose threw, so a failing entry is not retried
                // on a later unbind.
                ite.remove();
            }
        }
    }

    @Override
    public void add(Disposable disposable) {
        if (disposable != null) {
            synchronized (disposables) {
                disposables.add(disposable);
            }
        }
    }

    public void addDisposable(Disposable disposable) {
        add(disposable);
    }

    @Override
    public void remove(Disposable disposable) {
        // An entry that is already disposed is skipped entirely, which also leaves it in the set
        // until unbind or garbage collection removes it.
        if (disposable != null && !disposable.isDisposed()) {
            synchronized (disposables) {

                Log.i(TAG, "removeDisposable: " + disposable);

                try {
                    disposable.dispose();
                } catch (Throwable e) {
                    Logger.error(TAG, e);
                }
                disposables.remove(disposable);
            }
        }
    }

    /**
     * Registers this manager on the notifier as a Releasable; a null notifier throws
     * NullPointerException.
     */
    @Override
    public void detach(Notifier notifier) {
        notifier.addReleasable(this);
    }

    public void attachView(Notifier notifier) {
        detach(notifier);
    }

    @Override
    public void release() {
        unbind();
    }
}
