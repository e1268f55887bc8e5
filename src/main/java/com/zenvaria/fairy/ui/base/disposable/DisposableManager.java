package com.zenvaria.fairy.ui.base.disposable;

import com.zenvaria.support.detach.Detachable;

import io.reactivex.disposables.b;

/**
 * DisposableManagerImpl disposes an entry on remove and all entries on release.
 */
public interface DisposableManager extends Detachable {

    void add2(b disposable);

    void remove(b disposable);
}
