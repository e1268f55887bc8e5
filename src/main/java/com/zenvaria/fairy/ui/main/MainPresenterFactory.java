/*
 * Builds MainPresenter instances for Dagger. get() takes a Notifier from the view provider and
 * passes it to the presenter's constructor. It then hands the new object to the members injector,
 * so the injected fields are filled before the presenter is returned. The assertion flag is fixed
 * at true, so the constructor's null checks are short-circuited and the providers are stored as
 * given.
 */
package com.zenvaria.fairy.ui.main;

import com.zenvaria.support.notify.Notifier;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    private final MembersInjector<MainPresenter> membersInjector;

    private final Provider<Notifier> viewProvider;

    public MainPresenterFactory(MembersInjector<MainPresenter> membersInjector, Provider<Notifier> viewProvider) {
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
    public MainPresenter get() {
        // Construction comes first and field injection second, so the presenter's injected fields
        // are still unset while its constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new MainPresenter(viewProvider.get()));
    }

    public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector, Provider<Notifier> viewProvider) {
        return new MainPresenterFactory(membersInjector, viewProvider);
    }
}
