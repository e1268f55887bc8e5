/*
 * Dagger module for app-wide objects. It supplies AppSettings as a new AppSettingsImpl, and its
 * AppScope mark lets the component keep a single instance.
 */
package com.zenvaria.fairy.di.component.app;

import com.zenvaria.bll.interactor.api.AppSettings;
import com.zenvaria.bll.interactor.injection.AppSettingsImpl;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.di.scope.AppScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private FairyApplication application;

    public AppModule(FairyApplication application) {
        this.application = application;
    }

    /**
     * Because of AppScope, DaggerAppComponent wraps this in DoubleCheck, so the new instance is
     * created once per component.
     */
    @Provides @AppScope
    AppSettings provideInteractor() {

        return new AppSettingsImpl();
    }

}
