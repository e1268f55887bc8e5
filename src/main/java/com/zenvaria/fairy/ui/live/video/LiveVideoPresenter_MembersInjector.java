/*
 * Sets the injected ApiService field of a LiveVideoPresenter from a Provider. injectMembers
 * delegates to injectFields, which rejects a null presenter with NullPointerException. The static
 * injectInteractor makes the same assignment without that check.
 */
package com.zenvaria.fairy.ui.live.video;

import com.zenvaria.bll.interactor.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveVideoPresenter_MembersInjector implements MembersInjector<LiveVideoPresenter> {
    private static final boolean assertionsDisabled;
    private final Provider<ApiService> interactorProvider;

    static {
        // Always true, so the constructor's provider null check never throws.
        assertionsDisabled = true;
    }

    @Override
    public void injectMembers(LiveVideoPresenter instance) {
        injectFields(instance);
    }

    public LiveVideoPresenter_MembersInjector(Provider<ApiService> interactorProvider) {
        if (!assertionsDisabled && interactorProvider == null) {
            throw new AssertionError();
        } else {
            this.interactorProvider = interactorProvider;
        }
    }

    public static MembersInjector<LiveVideoPresenter> create(Provider<ApiService> interactorProvider) {
        return new LiveVideoPresenter_MembersInjector(interactorProvider);
    }

    public void injectFields(LiveVideoPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Writes the package-private field directly, so this class must stay in the
            // presenter's package; the provider is read again on every call.
            instance.interactor = this.interactorProvider.get();
        }
    }

    public static void injectInteractor(LiveVideoPresenter instance, Provider<ApiService> interactorProvider) {
        instance.interactor = interactorProvider.get();
    }
}
