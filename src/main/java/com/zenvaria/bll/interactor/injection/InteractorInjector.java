package com.zenvaria.bll.interactor.injection;

import com.zenvaria.bll.interactor.user.UserManager;
import com.zenvaria.dal.db.dao.api.UserDao;
import com.zenvaria.dal.file.FileManager;
import com.zenvaria.dal.http.RequestFactory;
import com.zenvaria.dal.prefs.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * LoginInteractor's members injector: each injection calls get() once on each provider.
 */
public final class InteractorInjector implements MembersInjector<LoginInteractor> {
    private final Provider<FileManager> fileStorageProvider;
    private final Provider<SharedPrefs> globalPrefsProvider;
    private final Provider<SharedPrefs> userPrefsProvider;
    private final Provider<UserDao> userDaoProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<RequestFactory> httpClientProvider;

    public InteractorInjector(Provider<FileManager> fileStorageProvider, Provider<SharedPrefs> globalPrefsProvider,
                              Provider<SharedPrefs> userPrefsProvider, Provider<UserDao> userDaoProvider,
                              Provider<UserManager> userManagerProvider, Provider<RequestFactory> httpClientProvider) {
        this.fileStorageProvider = fileStorageProvider;
        this.globalPrefsProvider = globalPrefsProvider;
        this.userPrefsProvider = userPrefsProvider;
        this.userDaoProvider = userDaoProvider;
        this.userManagerProvider = userManagerProvider;
        this.httpClientProvider = httpClientProvider;
    }

    public static MembersInjector<LoginInteractor> create(
            Provider<FileManager> fileStorageProvider, Provider<SharedPrefs> globalPrefsProvider,
            Provider<SharedPrefs> userPrefsProvider, Provider<UserDao> userDaoProvider,
            Provider<UserManager> userManagerProvider, Provider<RequestFactory> httpClientProvider) {
        return new InteractorInjector(fileStorageProvider, globalPrefsProvider, userPrefsProvider, userDaoProvider,
                userManagerProvider, httpClientProvider);
    }

    @Override
    public void injectMembers(LoginInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.fileStorage = fileStorageProvider.get();
        instance.globalPrefs = globalPrefsProvider.get();
        instance.userPrefs = userPrefsProvider.get();
        instance.userDao = userDaoProvider.get();
        instance.userManager = userManagerProvider.get();
        instance.httpClient = httpClientProvider.get();
    }
}
