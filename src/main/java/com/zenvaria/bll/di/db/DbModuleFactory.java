/*
 * Adapts DbModule to Dagger's Factory so the component can wrap it in a provider. Each get() calls
 * the module again, so any caching is up to the caller.
 */
package com.zenvaria.bll.di.db;

import com.zenvaria.dal.db.dao.api.ChannelDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModuleFactory implements Factory<ChannelDao> {
  private final DbModule module;

  public DbModuleFactory(DbModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChannelDao get() {
    // A null from the module raises NullPointerException here rather than reaching whoever asked
    // for the DAO.
    return Preconditions.checkNotNull(module.provideDbModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChannelDao> create(DbModule module) {
    return new DbModuleFactory(module);
  }
}
