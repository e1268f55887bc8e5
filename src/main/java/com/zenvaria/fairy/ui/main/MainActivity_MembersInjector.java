/*
 * Dagger member injector that copies a MainPresenter from its provider into
 * MainActivity.presenter. injectMembers delegates to the instance injectPresenter, which rejects a
 * null activity with NullPointerException. The static injectPresenter does the same assignment
 * from a given provider without that null check.
 */
package com.zenvaria.fairy.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<MainPresenter> presenterProvider;

    public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider) {
        // With assertionsOff fixed at true, this check never runs.
        if (!assertionsOff && null == presenterProvider) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider) {
        return new MainActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        injectPresenter(instance);
    }

    private static final boolean assertionsOff = true;

    public void injectPresenter(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(MainActivity instance, Provider<MainPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
