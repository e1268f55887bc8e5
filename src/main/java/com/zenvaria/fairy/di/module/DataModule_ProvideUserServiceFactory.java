/*
 * Dagger factory that adapts DataModule.provideUserService to the Factory interface for
 * DaggerDataComponent.
 */
package com.zenvaria.fairy.di.module;

import com.zenvaria.bll.interactor.api.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls DataModule.provideUserService on every get; only the DoubleCheck wrapper in
 * DaggerDataComponent caches the result.
 */
public final class DataModule_ProvideUserServiceFactory implements Factory {
  private static final boolean assertionsOff;
  private final DataModule module;

  static {
      // Fixed true, so the constructor never rejects a null module; a null module would fail only
      // on the first get.
      assertionsOff = true;
  }

  public DataModule_ProvideUserServiceFactory(DataModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public UserService provideUserService() {
    // A null from the module throws NullPointerException with this message instead of being handed
    // to the DoubleCheck wrapper.
    return Preconditions.checkNotNull(
        module.provideUserService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(DataModule module) {
    return new DataModule_ProvideUserServiceFactory(module);
  }

    @Override
    public Object get() {
        return provideUserService();
    }
}
