/*
 * Sets HistoryActivity's presenter field from a Provider, either through an instance made by
 * create or through the static injectPresenter. injectMembers rejects a null activity with a
 * NullPointerException, while injectPresenter has no such check.
 */
package com.zenvaria.fairy.ui.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryPresenter> presenterProvider;

  public HistoryActivity_MembersInjector(Provider<HistoryPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryActivity> create(Provider<HistoryPresenter> presenterProvider) {  
      return new HistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share a presenter depends on what
    // that provider returns.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(HistoryActivity instance, Provider<HistoryPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
