/*
 * Dagger module that stores the application it is built with and provides nothing;
 * DaggerDataComponent's builder accepts it without keeping it.
 */
package com.zenvaria.fairy.di.component.data;

import com.zenvaria.fairy.application.FairyApplication;

import dagger.Module;

@Module
public class ApplicationModule {

    private FairyApplication application;


    public ApplicationModule(FairyApplication application) {
        this.application = application;
    }

}
