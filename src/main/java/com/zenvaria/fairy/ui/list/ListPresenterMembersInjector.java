/*
 * Assigns ListPresenter's package-private apiService from a Provider, either through
 * injectMembers, the kind of injector ListPresenterFactory applies right after construction, or
 * through the static injectInteractor.
 */
package com.zenvaria.fairy.ui.list;

import com.zenvaria.bll.interactor.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * {@link MembersInjector} that performs field injection for {@link ListPresenter}.
 */
public final class ListPresenterMembersInjector implements MembersInjector<ListPresenter> {

  private final Provider<ApiService> interactorProvider;

  public ListPresenterMembersInjector(Provider<ApiService> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<ListPresenter>
      create(Provider<ApiService> interactorProvider) {
    return new ListPresenterMembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(ListPresenter instance) {
    // Rejects null with an explicit message; injectInteractor has no such check and fails on the
    // field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider anew; whether that yields a shared ApiService
    // depends on how the provider is bound.
    instance.apiService = interactorProvider.get();
  }

  public static void injectInteractor(
      ListPresenter instance, Provider<ApiService> interactorProvider) {
    instance.apiService = interactorProvider.get();
  }
}
