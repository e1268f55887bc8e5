/*
 * Adapts DbRecordModule to Dagger's Factory so the component can wrap it in a provider. Each get()
 * calls the module again, so caching is left to the caller.
 */
package com.zenvaria.bll.di.db;

import com.zenvaria.dal.db.dao.api.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbRecordModuleFactory implements Factory<UserDao> {
  private final DbRecordModule module;

  public DbRecordModuleFactory(DbRecordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserDao get() {
    // A null from the module raises NullPointerException here instead of being handed on.
    return Preconditions.checkNotNull(module.provideDbRecord(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDao> create(DbRecordModule module) {
    return new DbRecordModuleFactory(module);
  }
}
