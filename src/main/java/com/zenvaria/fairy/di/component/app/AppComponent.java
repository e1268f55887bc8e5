package com.zenvaria.fairy.di.component.app;

import android.app.IntentService;

import com.zenvaria.bll.interactor.api.AppSettings;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.di.scope.AppScope;

import dagger.Component;

/**
 * application 级别的 Component
 * */
@AppScope
@Component( modules = { AppModule.class})
public interface AppComponent {

    /**
     * 注入 Application
     * */
    void injectApplication(FairyApplication application);

    /**
     * 注入 Service
     * */
    void injectService(IntentService service);

    /**
     * 定义 AppModule 提供的实例类型
     * */
    AppSettings getInteractor();


}
