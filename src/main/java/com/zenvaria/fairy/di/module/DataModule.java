/*
 * Dagger module that creates the remote and login service implementations; its DataScope mark lets
 * DaggerDataComponent keep a single instance of each.
 */
package com.zenvaria.fairy.di.module;

import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.bll.interactor.api.UserService;
import com.zenvaria.bll.interactor.injection.LoginInteractor;
import com.zenvaria.bll.interactor.injection.RemoteInteractor;
import com.zenvaria.fairy.di.scope.DataScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DataModule {




    @Provides
    @DataScope
    public ApiService provideApiService(){
        return new RemoteInteractor();
    }


    @Provides
    @DataScope
    public UserService provideUserService(){
        return new LoginInteractor();
    }
}
