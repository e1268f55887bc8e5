/*
 * Dagger field injector for SplashPresenter; it writes the package-private interactor field
 * directly, which requires the same package.
 */
package com.zenvaria.fairy.ui.splash;

import com.zenvaria.bll.interactor.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SplashPresenter.interactor; SplashPresenter_Factory applies it right after construction.
 */
public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
    private final Provider<ApiService> interactorProvider;

    public SplashPresenter_MembersInjector(Provider<ApiService> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<SplashPresenter> create(Provider<ApiService> interactorProvider) {
        return new SplashPresenter_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(SplashPresenter instance) {
        // A null instance is rejected before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on each injection; whether the same ApiService comes back
        // depends on how the provider is scoped.
        instance.interactor = interactorProvider.get();
    }
}
