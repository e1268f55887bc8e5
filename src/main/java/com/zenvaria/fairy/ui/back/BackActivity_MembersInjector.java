/*
 * Injects the presenter into BackActivity's presenter field, using a presenter provider given at
 * construction.
 */
package com.zenvaria.fairy.ui.back;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackActivity_MembersInjector implements MembersInjector<BackActivity> {
    /**
     * Called once per injection, so each injected activity gets whatever instance this provider
     * returns at that moment.
     */
    private final Provider<BackPresenter> presenterProvider;

    public BackActivity_MembersInjector(Provider<BackPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BackActivity> create(Provider<BackPresenter> presenterProvider) {
        return new BackActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BackActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter is assigned straight into the activity's field.
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static form that sets only the presenter from the given provider, with no null check on the
     * instance.
     */
    public static void injectPresenter(BackActivity instance, Provider<BackPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
