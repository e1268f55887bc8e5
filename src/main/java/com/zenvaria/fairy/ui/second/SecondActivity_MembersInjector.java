/*
 * Fills SecondActivity's presenter field from a Provider. injectMembers rejects a null activity
 * with a NullPointerException, and each injection takes the value from a new get() call.
 */
package com.zenvaria.fairy.ui.second;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondActivity_MembersInjector implements MembersInjector<SecondActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  public SecondActivity_MembersInjector(Provider<SearchPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SecondActivity> create(Provider<SearchPresenter> presenterProvider) {
    return new SecondActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SecondActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SecondActivity instance, Provider<SearchPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
