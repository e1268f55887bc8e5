package com.zenvaria.fairy.di.module;

import com.zenvaria.bll.interactor.api.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls DataModule.provideInteractorC on every get; only the DoubleCheck wrapper in
 * DaggerDataComponent caches the result.
 */
public final class DataModule_ProvideInteractorCFactory implements Factory {
  private static final boolean assertionsOff;
  private final DataModule module;

  static {
      assertionsOff = true;
  }

  public DataModule_ProvideInteractorCFactory(DataModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  /**
   * A null from the module throws NullPointerException carrying this message.
   */
  public UserService provideInteractorC() {
    return Preconditions.checkNotNull(
        module.provideInteractorC(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(DataModule module) {
    return new DataModule_ProvideInteractorCFactory(module);
  }

    @Override
    public Object get() {
        return provideInteractorC();
    }
}
