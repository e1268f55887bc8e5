/*
 * Builds SettingPresenter objects. createInstance constructs a presenter with a Notifier from the
 * provider, then runs the members injector over it, so the injected fields are set before the
 * presenter is returned. get hands off to createInstance, so each call yields a new presenter.
 */
package com.zenvaria.fairy.ui.setting;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.zenvaria.support.notify.Notifier;

import javax.inject.Provider;

public final class SettingPresenterFactory implements Factory<SettingPresenter> {
    /**
     * Always true after the static block, so neither null check in the constructor runs.
     */
    private static final boolean assertionsDisabled;
    private final MembersInjector<SettingPresenter> membersInjector;
    /**
     * Despite its name, this provider supplies the Notifier passed to the presenter's constructor.
     */
    private final Provider<Notifier> presenterProvider;

    static {
        assertionsDisabled = true;
    }

    @Override
    public SettingPresenter get() {
        return createInstance();
    }

    public SettingPresenterFactory(MembersInjector<SettingPresenter> membersInjector, Provider<Notifier> presenterProvider) {
        if (!assertionsDisabled) {
            if (membersInjector == null) {
                throw new AssertionError();
            }
        }
        this.membersInjector = membersInjector;
        if (!assertionsDisabled) {
            if (presenterProvider == null) {
                throw new AssertionError();
            }
        }
        this.presenterProvider = presenterProvider;
    }

    public SettingPresenter createInstance() {
        // Construction comes first and injection second, so fields such as mInteractor are still
        // unset while the SettingPresenter constructor runs.
        return MembersInjectors.injectMembers(this.membersInjector, new SettingPresenter(this.presenterProvider.get()));
    }

    public static Factory<SettingPresenter> create(MembersInjector<SettingPresenter> membersInjector, Provider<Notifier> presenterProvider) {
        return new SettingPresenterFactory(membersInjector, presenterProvider);
    }
}
