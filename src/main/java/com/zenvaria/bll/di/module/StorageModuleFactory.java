/*
 * Adapts StorageModule to Dagger's Factory. Each get() creates a fresh ValueHolder, and caching is
 * left to the provider wrapping this factory.
 */
package com.zenvaria.bll.di.module;

import com.zenvaria.dal.store.ValueHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModuleFactory implements Factory<ValueHolder> {
  private final StorageModule module;

  public StorageModuleFactory(StorageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ValueHolder get() {
    // A null from the module raises NullPointerException here instead of reaching the injected
    // field.
    return Preconditions.checkNotNull(module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValueHolder> create(StorageModule module) {
    return new StorageModuleFactory(module);
  }
}
