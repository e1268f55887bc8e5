/*
 * Sets SearchPresenter's package-visible mInteractor field from an ApiService provider.
 * injectMembers is the path SearchPresenterFactory uses through MembersInjectors; it checks the
 * instance for null and then assigns. The static injectInteractorFrom assigns the same field
 * without that check.
 */
package com.zenvaria.fairy.ui.second;

import com.zenvaria.bll.interactor.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenterMembersInjector implements MembersInjector<SearchPresenter> {

  @Override
public void injectMembers(SearchPresenter instance) {
    injectInteractor(instance);
  }

  private final Provider<ApiService> interactorProvider;

  public SearchPresenterMembersInjector(Provider<ApiService> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<SearchPresenter> create(
      Provider<ApiService> interactorProvider) {
    return new SearchPresenterMembersInjector(interactorProvider);
  }

public void injectInteractor(SearchPresenter instance) {
    // Fails fast with a clear message rather than on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on every call, so each presenter gets whatever the provider
    // hands out then.
    instance.mInteractor = interactorProvider.get();
  }

  public static void injectInteractorFrom(
      SearchPresenter instance, Provider<ApiService> interactorProvider) {
    // No null check, so a null instance fails on this write with NullPointerException.
    instance.mInteractor = interactorProvider.get();
  }
}
