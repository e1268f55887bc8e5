/*
 * Builds SearchPresenter objects for Dagger. get constructs a presenter with the Notifier from
 * viewProvider, then runs the members injector on it to set its ApiService field. The presenter
 * must exist before member injection, because the injector writes into that instance.
 */
package com.zenvaria.fairy.ui.second;

import com.zenvaria.support.notify.Notifier;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<SearchPresenter> {

  @Override
public SearchPresenter get() {
    return createPresenter();
  }

  private final MembersInjector<SearchPresenter> membersInjector;

  private final Provider<Notifier> viewProvider;

  public SearchPresenterFactory(
      MembersInjector<SearchPresenter> membersInjector, Provider<Notifier> viewProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public SearchPresenter createPresenter() {
    // Constructor injection first, then field injection on the same object; injectMembers returns
    // that object.
    return MembersInjectors.injectMembers(
        membersInjector, new SearchPresenter(viewProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> membersInjector, Provider<Notifier> viewProvider) {
    // Static entry point that just wraps the two providers in a new factory.
    return new SearchPresenterFactory(membersInjector, viewProvider);
  }
}
