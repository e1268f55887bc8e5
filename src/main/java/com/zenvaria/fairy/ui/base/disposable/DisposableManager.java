/*
 * Contract for tracking RxJava Disposables, extending Detachable with add and remove.
 */
package com.zenvaria.fairy.ui.base.disposable;

import com.zenvaria.support.detach.Detachable;

import io.reactivex.disposables.Disposable;

public interface DisposableManager extends Detachable {

    void add(Disposable disposable);

    void remove(Disposable disposable);
}
