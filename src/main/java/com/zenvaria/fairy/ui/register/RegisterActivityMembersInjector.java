/*
 * Gives a RegisterActivity its presenter. injectMembers takes a new RegisterPresenter from the
 * provider on each call and writes it into the activity's presenter field. The static
 * injectPresenter does the same write without the null check.
 */
package com.zenvaria.fairy.ui.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivityMembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> presenterProvider;

  public RegisterActivityMembersInjector(Provider<RegisterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // A null activity gets a NullPointerException with a clear message, instead of the bare one
    // the field write would raise.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> presenterProvider) {
    return new RegisterActivityMembersInjector(presenterProvider);
  }

  public static void injectPresenter(RegisterActivity instance,
      Provider<RegisterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
