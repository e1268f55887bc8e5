/*
 * Fills PlayActivity's presenter field from a PlayPresenter provider. injectMembers rejects a null
 * activity with a NullPointerException, while the static injectField assigns directly. The
 * assertion flag is always true, so the constructor keeps the provider without a null check. Each
 * injection asks the provider again for a presenter.
 */
package com.zenvaria.fairy.ui.player;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayActivityMembersInjector implements MembersInjector<PlayActivity> {
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    private final Provider<PlayPresenter> presenterProvider;

    public PlayActivityMembersInjector(Provider<PlayPresenter> presenterProvider) {
        if (!assertionsDisabled && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PlayActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<PlayActivity> create(Provider<PlayPresenter> presenterProvider) {
        return new PlayActivityMembersInjector(presenterProvider);
    }

    public static void injectField(PlayActivity instance, Provider<PlayPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
