/*
 * Builds a BackPresenter by constructing it with a Notifier from the view provider, then running
 * the members injector on it to set its field-injected dependencies.
 */
package com.zenvaria.fairy.ui.back;

import com.zenvaria.support.notify.Notifier;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BackPresenter_Factory implements Factory<BackPresenter> {
    private final MembersInjector<BackPresenter> membersInjector;
    private final Provider<Notifier> viewProvider;

    public BackPresenter_Factory(MembersInjector<BackPresenter> membersInjector, Provider<Notifier> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public BackPresenter get() {
        // Order matters: the constructor runs first with the Notifier, and only afterwards does
        // the members injector set interactor, so the returned presenter is fully wired.
        return MembersInjectors.injectMembers(membersInjector, new BackPresenter(viewProvider.get()));
    }

    public static Factory<BackPresenter> create(MembersInjector<BackPresenter> membersInjector, Provider<Notifier> viewProvider) {
        return new BackPresenter_Factory(membersInjector, viewProvider);
    }
}
