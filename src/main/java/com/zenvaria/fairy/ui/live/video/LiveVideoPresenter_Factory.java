/*
 * Dagger factory that builds a LiveVideoPresenter. get() calls the constructor with the Notifier
 * taken from the provider, then runs the members injector so the interactor field is set before
 * the instance is returned. Nothing is cached here: each get() creates a new presenter and reads
 * the provider again.
 */
package com.zenvaria.fairy.ui.live.video;

import com.zenvaria.support.notify.Notifier;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LiveVideoPresenter_Factory implements Factory<LiveVideoPresenter> {
    private static final boolean assertionsDisabled;
    private final MembersInjector<LiveVideoPresenter> membersInjector;
    private final Provider<Notifier> provider;

    static {
        // The flag is fixed to true, so the constructor's null checks never throw, and a null
        // argument only shows up when get() uses it.
        assertionsDisabled = true;
    }

    @Override
    public LiveVideoPresenter get() {
        return createPresenter();
    }

    public LiveVideoPresenter_Factory(MembersInjector<LiveVideoPresenter> membersInjector, Provider<Notifier> provider) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        } else {
            this.membersInjector = membersInjector;
            if (!assertionsDisabled && provider == null) {
                throw new AssertionError();
            } else {
                this.provider = provider;
            }
        }
    }

    public LiveVideoPresenter createPresenter() {
        // Construction comes before field injection, which is why the presenter's constructor
        // cannot use interactor.
        return MembersInjectors.injectMembers(this.membersInjector, new LiveVideoPresenter(this.provider.get()));
    }

    public static Factory<LiveVideoPresenter> create(MembersInjector<LiveVideoPresenter> membersInjector, Provider<Notifier> provider) {
        return new LiveVideoPresenter_Factory(membersInjector, provider);
    }
}
