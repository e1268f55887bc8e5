/*
 * Fills the mInteractor field of a SettingPresenter with an ApiService taken from a provider.
 * create wraps a provider, and injectMembers hands off to injectPresenter, which asks the provider
 * for a value on each call.
 */
package com.zenvaria.fairy.ui.setting;

import dagger.MembersInjector;

import com.zenvaria.bll.interactor.api.ApiService;

import javax.inject.Provider;

public final class SettingMembersInjector implements MembersInjector<SettingPresenter> {
    /**
     * The static block sets this to true, so the constructor's null check never runs and the
     * provider is stored as given.
     */
    private static final boolean assertionsDisabled;
    private final Provider<ApiService> interactorProvider;

    static {
        assertionsDisabled = true;
    }

    @Override
    public void injectMembers(SettingPresenter obj) {
        injectPresenter(obj);
    }

    public SettingMembersInjector(Provider<ApiService> interactorProvider) {
        if (!assertionsDisabled) {
            if (interactorProvider == null) {
                throw new AssertionError();
            }
        }
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<SettingPresenter> create(Provider<ApiService> interactorProvider) {
        return new SettingMembersInjector(interactorProvider);
    }

    /**
     * Throws NullPointerException for a null presenter before it reads the provider.
     */
    public void injectPresenter(SettingPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mInteractor = this.interactorProvider.get();
    }

    /**
     * Takes the provider as an argument instead of using the stored one, and makes no null check,
     * so a null instance fails on the field write.
     */
    public static void injectPresenter(SettingPresenter instance, Provider<ApiService> interactorProvider) {
        instance.mInteractor = interactorProvider.get();
    }
}
