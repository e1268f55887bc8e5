/*
 * Fills the presenter field of a LiveActivity with a LivePresenterImpl taken from the supplied
 * provider, following Dagger's MembersInjector contract. create builds the injector, and
 * injectPresenter does the same assignment for a caller that holds the provider itself.
 */
package com.zenvaria.fairy.ui.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveActivityMembersInjector implements MembersInjector<LiveActivity> {
  private final Provider<LivePresenterImpl> presenterProvider;

  public LiveActivityMembersInjector(Provider<LivePresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LiveActivity> create(Provider<LivePresenterImpl> presenterProvider) {
    return new LiveActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LiveActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether separate injections share one presenter
    // depends on how that provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(LiveActivity instance, Provider<LivePresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
