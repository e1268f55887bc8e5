/*
 * Builds SearchPresenterImpl instances for Dagger. Each get() constructs a presenter with the
 * Notifier from the provider and then has the members injector fill its injected fields, so
 * callers never receive a presenter without its interactor.
 */
package com.zenvaria.fairy.ui.search;

import com.zenvaria.support.notify.Notifier;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenterImplFactory implements Factory<SearchPresenterImpl> {
  /**
   * Because this is true, both null checks in the constructor are skipped and null arguments are
   * stored as given.
   */
  private static final boolean assertionsDisabled = true;
  
  private final MembersInjector<SearchPresenterImpl> membersInjector;
  
  private final Provider<Notifier> presenterProvider;
  
  public SearchPresenterImplFactory(MembersInjector<SearchPresenterImpl> membersInjector, Provider<Notifier> notifierProvider) {
    if (!assertionsDisabled && membersInjector == null)
      throw new AssertionError(); 
    this.membersInjector = membersInjector;
    if (!assertionsDisabled && notifierProvider == null)
      throw new AssertionError(); 
    this.presenterProvider = notifierProvider;
  }
  
  @Override
  public SearchPresenterImpl get() {
    return MembersInjectors.injectMembers(this.membersInjector, new SearchPresenterImpl(this.presenterProvider.get()));
  }
  
  public static Factory<SearchPresenterImpl> create(MembersInjector<SearchPresenterImpl> membersInjector, Provider<Notifier> notifierProvider) {
    return new SearchPresenterImplFactory(membersInjector, notifierProvider);
  }
}
