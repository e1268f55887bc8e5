/*
 * Fills PlayPresenter's interactor field from an ApiService provider. injectMembers throws a
 * NullPointerException for a null presenter, while the static injectField assigns directly.
 * Because the assertion flag is always true, the constructor stores the provider without a null
 * check.
 */
package com.zenvaria.fairy.ui.player;

import com.zenvaria.bll.interactor.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayPresenterMembersInjector implements MembersInjector<PlayPresenter> {
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    private final Provider<ApiService> interactorProvider;

    public PlayPresenterMembersInjector(Provider<ApiService> interactorProvider) {
        if (!assertionsDisabled && interactorProvider == null) {
            throw new AssertionError();
        }
        this.interactorProvider = interactorProvider;
    }

    @Override
    public void injectMembers(PlayPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider for an ApiService; whether presenters share one depends
        // on the provider's scope.
        instance.interactor = interactorProvider.get();
    }

    public static MembersInjector<PlayPresenter> create(Provider<ApiService> interactorProvider) {
        return new PlayPresenterMembersInjector(interactorProvider);
    }

    public static void injectField(PlayPresenter instance, Provider<ApiService> interactorProvider) {
        instance.interactor = interactorProvider.get();
    }
}
