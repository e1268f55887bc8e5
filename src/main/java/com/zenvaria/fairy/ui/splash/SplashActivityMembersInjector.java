/*
 * Fills the presenter field of a SplashActivity from a SplashPresenter provider. create wraps a
 * provider, and injectMembers hands off to injectPresenter, which asks the provider for a value on
 * each call. SplashActivity triggers this through createComponent().inject in onCreate.
 */
package com.zenvaria.fairy.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    /**
     * The static block sets this to true, so the null check in the constructor never runs.
     */
    private static final boolean assertionsDisabled;
    private final Provider<SplashPresenter> presenterProvider;

    static {
        assertionsDisabled = true;
    }

    @Override
    public void injectMembers(SplashActivity obj) {
        injectPresenter(obj);
    }

    public SplashActivityMembersInjector(Provider<SplashPresenter> presenterProvider) {
        if (!assertionsDisabled) {
            if (presenterProvider == null) {
                throw new AssertionError();
            }
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider) {
        return new SplashActivityMembersInjector(presenterProvider);
    }

    /**
     * Throws NullPointerException for a null activity before it reads the provider.
     */
    public void injectPresenter(SplashActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }

    /**
     * Uses the provider argument instead of the stored one and makes no null check on the
     * instance.
     */
    public static void injectPresenter(SplashActivity instance, Provider<SplashPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
