/*
 * Dagger module that gives each user-scoped component a single RequestFactory, built with its
 * no-argument constructor.
 */
package com.zenvaria.bll.di.http;

import com.zenvaria.bll.di.scope.UserScope;
import com.zenvaria.dal.http.RequestFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class HttpModule {

    @UserScope
    @Provides
    public RequestFactory provideHttpClient() {
        return new RequestFactory();
    }
}
