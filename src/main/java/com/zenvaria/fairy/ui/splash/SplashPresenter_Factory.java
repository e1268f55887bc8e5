/*
 * A Dagger factory that returns a new SplashPresenter on every call and caches nothing.
 */
package com.zenvaria.fairy.ui.splash;

import com.zenvaria.support.notify.Notifier;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new SplashPresenter on every get(): constructed with the Notifier, then its members
 * injected.
 */
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    private final MembersInjector<SplashPresenter> membersInjector;
    /**
     * Read once per get, so each presenter receives whatever Notifier the provider yields at that
     * moment.
     */
    private final Provider<Notifier> viewProvider;

    public SplashPresenter_Factory(MembersInjector<SplashPresenter> membersInjector, Provider<Notifier> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public SplashPresenter get() {
        // Until membersInjector runs, interactor is null, so the presenter is usable only after
        // get returns; MembersInjectors.injectMembers returns the same instance it was given.
        return MembersInjectors.injectMembers(membersInjector, new SplashPresenter(viewProvider.get()));
    }

    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> membersInjector, Provider<Notifier> viewProvider) {
        return new SplashPresenter_Factory(membersInjector, viewProvider);
    }
}
