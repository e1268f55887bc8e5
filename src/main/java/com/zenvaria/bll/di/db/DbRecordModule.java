/*
 * Dagger module binding UserDao to a new UserDaoImpl, marked UserScope so a component keeps one
 * instance.
 */
package com.zenvaria.bll.di.db;

import com.zenvaria.bll.di.scope.UserScope;
import com.zenvaria.dal.db.dao.api.UserDao;
import com.zenvaria.dal.db.dao.impl.UserDaoImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class DbRecordModule {

  @UserScope
  @Provides
  public UserDao provideDbRecord(){
    return new UserDaoImpl();
  }
}
