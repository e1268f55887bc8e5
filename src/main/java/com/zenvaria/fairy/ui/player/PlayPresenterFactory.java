/*
 * Builds PlayPresenter instances for Dagger. get() takes a Notifier from the view provider, passes
 * it to the presenter's constructor, then runs the members injector to set the interactor before
 * returning the presenter. The assertion flag is fixed at true, so the constructor's null checks
 * are short-circuited and the providers are stored as given.
 */
package com.zenvaria.fairy.ui.player;

import com.zenvaria.support.notify.Notifier;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlayPresenterFactory implements Factory<PlayPresenter> {
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    private final MembersInjector<PlayPresenter> membersInjector;

    private final Provider<Notifier> viewProvider;

    public PlayPresenterFactory(MembersInjector<PlayPresenter> membersInjector, Provider<Notifier> viewProvider) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsDisabled && viewProvider == null) {
            throw new AssertionError();
        }
        this.viewProvider = viewProvider;
    }

    @Override
    public PlayPresenter get() {
        // The presenter is constructed before its fields are injected, so interactor is still null
        // inside the PlayPresenter constructor.
        return MembersInjectors.injectMembers(membersInjector, new PlayPresenter(viewProvider.get()));
    }

    public static Factory<PlayPresenter> create(MembersInjector<PlayPresenter> membersInjector, Provider<Notifier> viewProvider) {
        return new PlayPresenterFactory(membersInjector, viewProvider);
    }
}
