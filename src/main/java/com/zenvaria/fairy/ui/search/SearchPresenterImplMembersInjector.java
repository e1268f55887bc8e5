/*
 * Sets SearchPresenterImpl's injected interactor field by calling the ApiService provider's get()
 * on each injection; SearchPresenterImplFactory applies it right after constructing each
 * presenter.
 */
package com.zenvaria.fairy.ui.search;

import com.zenvaria.bll.interactor.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenterImplMembersInjector implements MembersInjector<SearchPresenterImpl> {
  private static final boolean assertionsDisabled = true;
  
  private final Provider<ApiService> interactorProvider;
  
  public SearchPresenterImplMembersInjector(Provider<ApiService> interactorProvider) {
    if (!assertionsDisabled && interactorProvider == null)
      throw new AssertionError(); 
    this.interactorProvider = interactorProvider;
  }
  
  public static MembersInjector<SearchPresenterImpl> create(Provider<ApiService> interactorProvider) {
    return new SearchPresenterImplMembersInjector(interactorProvider);
  }
  
  /**
   * Static form that injects from a provider passed in rather than the stored one.
   */
  public static void injectInteractor(SearchPresenterImpl instance, Provider<ApiService> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }
  
  @Override
  public void injectMembers(SearchPresenterImpl instance) {
    // A null instance is rejected with NullPointerException before the provider is asked.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    instance.interactor = this.interactorProvider.get();
  }
}
