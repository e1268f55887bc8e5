/*
 * Sets the two injected fields of a LivePresenterImpl: appSettings from interactorProvider and
 * apiService from repositoryProvider, asking each provider on every call. injectMembers fills both
 * and rejects a null target. injectInteractor and injectRepository fill one field each. The
 * presenter's settings and API methods depend on these fields being set before they are called.
 */
package com.zenvaria.fairy.ui.live;

import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.bll.interactor.api.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LivePresenterMembersInjector implements MembersInjector<LivePresenterImpl> {
  private final Provider<AppSettings> interactorProvider;
  private final Provider<ApiService> repositoryProvider;

  /**
   * Both providers must be non-null; the asserts check this only when Java assertions are enabled.
   */
  public LivePresenterMembersInjector(Provider<AppSettings> interactorProvider, Provider<ApiService> repositoryProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LivePresenterImpl> create(Provider<AppSettings> interactorProvider, Provider<ApiService> repositoryProvider) {
    return new LivePresenterMembersInjector(interactorProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(LivePresenterImpl instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appSettings = interactorProvider.get();
    instance.apiService = repositoryProvider.get();
  }

  public static void injectInteractor(LivePresenterImpl instance, Provider<AppSettings> interactorProvider) {
    instance.appSettings = interactorProvider.get();
  }

  public static void injectRepository(LivePresenterImpl instance, Provider<ApiService> repositoryProvider) {
    instance.apiService = repositoryProvider.get();
  }
}
