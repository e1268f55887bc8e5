/*
 * Dagger module that supplies a new UserManager, marked UserScope so a component keeps one
 * instance.
 */
package com.zenvaria.bll.di.module;

import com.zenvaria.bll.di.scope.UserScope;
import com.zenvaria.bll.interactor.user.UserManager;

import dagger.Module;
import dagger.Provides;

@Module
public class InteractorModule {
  @UserScope
  @Provides
  public UserManager provideInteractor(){
    return new UserManager();
  }

}
