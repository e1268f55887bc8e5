/*
 * Builds a HistoryPresenter by taking a Notifier from viewProvider for the constructor and then
 * filling the presenter's fields through the members injector. get creates a new presenter on
 * every call. When assertions are enabled, the constructor asserts that neither dependency is
 * null.
 */
package com.zenvaria.fairy.ui.history;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.zenvaria.support.notify.Notifier;

import javax.inject.Provider;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final MembersInjector<HistoryPresenter> membersInjector;
  private final Provider<Notifier> viewProvider;

  public HistoryPresenter_Factory(
      MembersInjector<HistoryPresenter> membersInjector, Provider<Notifier> viewProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public HistoryPresenter get() {  
    // Construction comes before member injection, so interactor is still unset while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new HistoryPresenter(viewProvider.get()));
  }

  public static Factory<HistoryPresenter> create(
      MembersInjector<HistoryPresenter> membersInjector, Provider<Notifier> viewProvider) {  
    return new HistoryPresenter_Factory(membersInjector, viewProvider);
  }
}
