/*
 * Fills ListActivity.presenter from a Provider<ListPresenter>, either through injectMembers, which
 * rejects a null activity, or through the static injectPresenter, which has no such check.
 */
package com.zenvaria.fairy.ui.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListActivity_MembersInjector implements MembersInjector<ListActivity> {
  private final Provider<ListPresenter> presenterProvider;

  public ListActivity_MembersInjector(Provider<ListPresenter> presenterProvider) {
    // The assert only runs when Java assertions are enabled, so a null provider may pass silently.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ListActivity> create(Provider<ListPresenter> presenterProvider) {

    return new ListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() call is made for each injected activity, so whether activities share a presenter
    // is up to the provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ListActivity instance, Provider<ListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
