/*
 * Fills RegisterPresenter's interactor field from a Provider of ApiService. The factory runs
 * injectMembers on every presenter it builds, because the constructor leaves this field unset. The
 * static injectInteractor makes the same write on a given instance without the null check, and
 * create wraps a provider in a new injector.
 */
package com.zenvaria.fairy.ui.register;

import dagger.MembersInjector;

import com.zenvaria.bll.interactor.api.ApiService;

import javax.inject.Provider;

public final class RegisterPresenterMembersInjector implements MembersInjector<RegisterPresenter> {
  private final Provider<ApiService> interactorProvider;

  public RegisterPresenterMembersInjector(Provider<ApiService> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }

  public static MembersInjector<RegisterPresenter> create(
      Provider<ApiService> interactorProvider) {
    return new RegisterPresenterMembersInjector(interactorProvider);
  }

  public static void injectInteractor(RegisterPresenter instance,
      Provider<ApiService> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }
}
