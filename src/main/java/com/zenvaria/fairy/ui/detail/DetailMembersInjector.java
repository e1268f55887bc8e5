/*
 * Fills the interactor field of a DetailPresenter with a value taken from a Provider of
 * ApiService. An instance made by create does this through injectMembers or the instance
 * injectInteractor, while the static injectInteractor takes the provider as an argument; every
 * call asks the provider again.
 */
package com.zenvaria.fairy.ui.detail;

import dagger.MembersInjector;

import com.zenvaria.bll.interactor.api.ApiService;

import javax.inject.Provider;

public final class DetailMembersInjector implements MembersInjector {
  private static final boolean assertionsOff;
  private final Provider<ApiService> interactorProvider;

  static {
    assertionsOff = true;
  }

  public DetailMembersInjector(Provider<ApiService> interactorProvider) {
    if ((!assertionsOff) && (interactorProvider == null)) throw new AssertionError();
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<DetailPresenter> create(Provider<ApiService> interactorProvider) {
    return new DetailMembersInjector(interactorProvider);
  }

  public static void injectInteractor(DetailPresenter instance,
      Provider<ApiService> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }

  public void injectInteractor(DetailPresenter instance) {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    instance.interactor = this.interactorProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast rejects any object that is not a DetailPresenter, while null passes it and then
    // fails the check in injectInteractor.
    injectInteractor((DetailPresenter) instance);
  }
}
