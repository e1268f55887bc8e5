/*
 * Assigns the ApiService from its provider to HistoryPresenter's interactor field, either through
 * an instance made by create or through the static injectInteractor. injectMembers throws a
 * NullPointerException for a null presenter, while injectInteractor has no such check. The
 * constructor's null asserts take effect only when assertions are enabled.
 */
package com.zenvaria.fairy.ui.history;

import dagger.MembersInjector;

import com.zenvaria.bll.interactor.api.ApiService;

import javax.inject.Provider;

public final class HistoryPresenter_MembersInjector implements MembersInjector<HistoryPresenter> {
  private final Provider<ApiService> interactorProvider;

  public HistoryPresenter_MembersInjector(Provider<ApiService> interactorProvider) {  
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<HistoryPresenter> create(Provider<ApiService> interactorProvider) {  
      return new HistoryPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(HistoryPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }

  public static void injectInteractor(HistoryPresenter instance, Provider<ApiService> interactorProvider) {  
    instance.interactor = interactorProvider.get();
  }
}
