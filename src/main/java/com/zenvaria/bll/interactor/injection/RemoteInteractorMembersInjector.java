/*
 * Fills RemoteInteractor's two @Inject fields from Dagger Providers. injectMembers writes both
 * fields at once, while each static helper writes one. Every assignment calls get() on its
 * provider at that moment, so whether an instance is shared depends on that provider's scope.
 */
package com.zenvaria.bll.interactor.injection;

import com.zenvaria.dal.http.RequestFactory;
import com.zenvaria.dal.store.ValueHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteInteractorMembersInjector implements MembersInjector<RemoteInteractor> {
    private final Provider<ValueHolder> storeProvider;

    private final Provider<RequestFactory> httpClientProvider;

    public RemoteInteractorMembersInjector(
            Provider<ValueHolder> storeProvider, Provider<RequestFactory> httpClientProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // fails later, at its first get().
        assert storeProvider != null;
        this.storeProvider = storeProvider;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
    }

    public static MembersInjector<RemoteInteractor> create(
            Provider<ValueHolder> storeProvider, Provider<RequestFactory> httpClientProvider) {
        return new RemoteInteractorMembersInjector(storeProvider, httpClientProvider);
    }

    @Override
    public void injectMembers(RemoteInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.localStore = storeProvider.get();
        instance.httpClient = httpClientProvider.get();
    }

    /**
     * Unlike injectMembers, these static helpers do not check instance for null.
     */
    public static void injectLocalStore(
            RemoteInteractor instance, Provider<ValueHolder> storeProvider) {
        instance.localStore = storeProvider.get();
    }

    public static void injectHttpClient(
            RemoteInteractor instance, Provider<RequestFactory> httpClientProvider) {
        instance.httpClient = httpClientProvider.get();
    }
}
