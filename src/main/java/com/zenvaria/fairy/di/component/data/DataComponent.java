/*
 * Dagger component for data-level services. It exposes ApiService, UserService and AppSettings,
 * builds the first two from DataModule, and takes AppSettings from AppComponent; ActivityComponent
 * depends on it.
 */
package com.zenvaria.fairy.di.component.data;

import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.bll.interactor.api.AppSettings;
import com.zenvaria.bll.interactor.api.UserService;
import com.zenvaria.fairy.di.component.app.AppComponent;
import com.zenvaria.fairy.di.module.DataModule;
import com.zenvaria.fairy.di.scope.DataScope;

import dagger.Component;

@DataScope
@Component( modules = { DataModule.class , ApplicationModule.class}
        ,dependencies = { AppComponent.class })
public interface DataComponent {

    /** 定义提供类型,方便进行依赖注入 */
    ApiService getApiService();

    UserService getUserService();

    AppSettings getAppInteractor();
}
