/*
 * Builds a DetailPresenter in two steps: the constructor gets the Notifier from its provider, then
 * the members injector fills the injected fields such as interactor. Until the second step runs,
 * interactor is null, so the presenter must not be used between the two. $assertionsOff is fixed
 * at true, so the constructor's null checks never throw.
 */
package com.zenvaria.fairy.ui.detail;

import com.zenvaria.support.notify.Notifier;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DetailPresenter_Factory implements Factory {

    private static final boolean $assertionsOff;
    private final MembersInjector<DetailPresenter> membersInjector;
    private final Provider<Notifier> presenterProvider;

    static {
        $assertionsOff = true;
    }

    @Override
    public Object get() {
        // Each get builds a new presenter; the factory keeps none.
        return createInstance();
    }

    public DetailPresenter_Factory(MembersInjector<DetailPresenter> membersInjector, Provider<Notifier> presenterProvider) {
        if (!$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        } else {
            this.membersInjector = membersInjector;
            if (!$assertionsOff && presenterProvider == null) {
                throw new AssertionError();
            } else {
                this.presenterProvider = presenterProvider;
            }
        }
    }

    public DetailPresenter createInstance() {
        return MembersInjectors.injectMembers(this.membersInjector, new DetailPresenter(this.presenterProvider.get()));
    }

    public static Factory<DetailPresenter> create(MembersInjector<DetailPresenter> membersInjector, Provider<Notifier> presenterProvider) {
        return new DetailPresenter_Factory(membersInjector, presenterProvider);
    }
}
