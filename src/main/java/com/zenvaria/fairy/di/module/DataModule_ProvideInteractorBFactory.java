package com.zenvaria.fairy.di.module;

import com.zenvaria.bll.interactor.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls DataModule.provideInteractorB on every get; only the DoubleCheck wrapper in
 * DaggerDataComponent caches the result.
 */
public final class DataModule_ProvideInteractorBFactory implements Factory {
  private static final boolean assertionsOff;
  private final DataModule module;

  static {
      assertionsOff = true;
  }

  public DataModule_ProvideInteractorBFactory(DataModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  /**
   * A null from the module throws NullPointerException carrying this message.
   */
  public ApiService provideInteractorB() {
    return Preconditions.checkNotNull(
        module.provideInteractorB(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(DataModule module) {
    return new DataModule_ProvideInteractorBFactory(module);
  }

    @Override
    public Object get() {
        return provideInteractorB();
    }
}
