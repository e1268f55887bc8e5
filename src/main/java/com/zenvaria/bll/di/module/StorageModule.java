/*
 * Dagger module that supplies a new ValueHolder, marked UserScope so a component keeps one.
 */
package com.zenvaria.bll.di.module;

import com.zenvaria.bll.di.scope.UserScope;
import com.zenvaria.dal.store.ValueHolder;

import dagger.Module;
import dagger.Provides;

@Module
public class StorageModule {

  @UserScope
  @Provides
  public ValueHolder provideStorage(){
    return new ValueHolder();
  }
}
