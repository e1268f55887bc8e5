/*
 * Dagger module binding ChannelDao to a new ChannelDaoImpl, marked UserScope so a component keeps
 * one instance.
 */
package com.zenvaria.bll.di.db;

import com.zenvaria.bll.di.scope.UserScope;
import com.zenvaria.dal.db.dao.api.ChannelDao;
import com.zenvaria.dal.db.dao.impl.ChannelDaoImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class DbModule {

  @UserScope
  @Provides
  public ChannelDao provideDbModule(){
    return new ChannelDaoImpl();
  }
}
