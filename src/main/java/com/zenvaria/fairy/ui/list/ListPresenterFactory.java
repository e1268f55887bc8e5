/*
 * Creates ListPresenter objects for Dagger: get() constructs a presenter from the Notifier the
 * view provider supplies, then runs the members injector on it, so apiService is already set when
 * the presenter is returned.
 */
package com.zenvaria.fairy.ui.list;

import com.zenvaria.support.notify.Notifier;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger {@link Factory} that creates {@link ListPresenter} instances.
 */
public final class ListPresenterFactory
    implements Factory<ListPresenter> {

  private final MembersInjector<ListPresenter> membersInjector;
  private final Provider<Notifier> viewProvider;

  public ListPresenterFactory(
      MembersInjector<ListPresenter> membersInjector, Provider<Notifier> viewProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null argument passes here
    // and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ListPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ListPresenter(viewProvider.get()));
  }

  public static Factory<ListPresenter> create(
      MembersInjector<ListPresenter> membersInjector, Provider<Notifier> viewProvider) {
    return new ListPresenterFactory(membersInjector, viewProvider);
  }
}
