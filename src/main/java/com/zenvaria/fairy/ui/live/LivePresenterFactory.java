/*
 * Builds a new LivePresenterImpl on every get. It first constructs the presenter with the Notifier
 * from viewProvider, then runs the members injector so that appSettings and apiService are filled
 * before the instance is returned. Nothing is cached, so each get yields a distinct presenter.
 */
package com.zenvaria.fairy.ui.live;

import com.zenvaria.support.notify.Notifier;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LivePresenterFactory implements Factory<LivePresenterImpl> {
  private final MembersInjector<LivePresenterImpl> membersInjector;
  private final Provider<Notifier> viewProvider;

  public LivePresenterFactory(MembersInjector<LivePresenterImpl> membersInjector, Provider<Notifier> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LivePresenterImpl get() {
    return newPresenter();
  }

  public LivePresenterImpl newPresenter() {
    // Field injection runs after the constructor, so the presenter's injected fields are still
    // null inside its constructor.
    return MembersInjectors.injectMembers(membersInjector, new LivePresenterImpl(viewProvider.get()));
  }

  public static Factory<LivePresenterImpl> create(MembersInjector<LivePresenterImpl> membersInjector, Provider<Notifier> viewProvider) {
    return new LivePresenterFactory(membersInjector, viewProvider);
  }
}
