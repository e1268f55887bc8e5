/*
 * Fills the presenter field of a DetailActivity from a Provider, through either the instance
 * inject method or the static injectPresenter. The static block sets $assertionsOff to true, so
 * the constructor's null check never throws. inject still rejects a null activity with a
 * NullPointerException.
 */
package com.zenvaria.fairy.ui.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailActivityMembersInjector implements MembersInjector {
    private static final boolean $assertionsOff;
    private final Provider<DetailPresenter> presenterProvider;

    static {
        $assertionsOff = true;
    }

    @Override
    public void injectMembers(Object instance) {
        // The raw Object is cast, so an instance of any other type fails with ClassCastException.
        inject((DetailActivity) instance);
    }

    public DetailActivityMembersInjector(Provider<DetailPresenter> presenterProvider) {
        if (!$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        } else {
            this.presenterProvider = presenterProvider;
        }
    }

    public static MembersInjector<DetailActivity> create(Provider<DetailPresenter> presenterProvider) {
        return new DetailActivityMembersInjector(presenterProvider);
    }

    public void inject(DetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection asks the provider again.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(DetailActivity instance, Provider<DetailPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
