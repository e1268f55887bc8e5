/*
 * Sets BackPresenter's ApiService field from a provider, after the presenter has been constructed.
 */
package com.zenvaria.fairy.ui.back;

import com.zenvaria.bll.interactor.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackPresenter_MembersInjector implements MembersInjector<BackPresenter> {
    private final Provider<ApiService> interactorProvider;

    /**
     * A null provider is rejected by the assert only when assertions are enabled; otherwise it is
     * stored and fails later at get().
     */
    public BackPresenter_MembersInjector(Provider<ApiService> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<BackPresenter> create(Provider<ApiService> interactorProvider) {
        return new BackPresenter_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(BackPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fills the interactor field that every request method in the presenter calls.
        instance.interactor = interactorProvider.get();
    }

    /**
     * Static form that sets only the interactor, without the null check done above.
     */
    public static void injectInteractor(BackPresenter instance, Provider<ApiService> interactorProvider) {
        instance.interactor = interactorProvider.get();
    }
}
