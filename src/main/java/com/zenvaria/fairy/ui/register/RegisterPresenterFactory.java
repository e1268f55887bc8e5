/*
 * Builds a new RegisterPresenter on each get(). It takes the current Notifier from the provider,
 * passes it to the constructor as the view, and then runs the members injector so the interactor
 * field is set before the presenter is returned. Construction has to come first, because field
 * injection needs an existing instance.
 */
package com.zenvaria.fairy.ui.register;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.zenvaria.support.notify.Notifier;

import javax.inject.Provider;

public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> membersInjector;

  private final Provider<Notifier> presenterProvider;

  public RegisterPresenterFactory(MembersInjector<RegisterPresenter> membersInjector,
      Provider<Notifier> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RegisterPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RegisterPresenter(presenterProvider.get()));
  }

  public static Factory<RegisterPresenter> create(MembersInjector<RegisterPresenter> membersInjector,
      Provider<Notifier> presenterProvider) {
    return new RegisterPresenterFactory(membersInjector, presenterProvider);
  }
}
