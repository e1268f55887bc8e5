/*
 * Dagger factory over AppModule.provideInteractor. Each get calls the module method again and
 * throws NullPointerException on a null result; caching comes only from the DoubleCheck wrapper
 * that DaggerAppComponent puts around it.
 */
package com.zenvaria.fairy.di.component.app;

import com.zenvaria.bll.interactor.api.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideInteractorFactory implements Factory {
  private static final boolean assertionsOff;
  private final AppModule module;

  static {
      // Fixed true, so the constructor never rejects a null module.
      assertionsOff = true;
  }

  public AppModule_ProvideInteractorFactory(AppModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public AppSettings provideInteractor() {
    return Preconditions.checkNotNull(
        module.provideInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppSettings> create(AppModule module) {
    return new AppModule_ProvideInteractorFactory(module);
  }

  /** Proxies {@link AppModule#provideInteractor()}. */
  public static AppSettings proxyProvideInteractor(AppModule instance) {
    // Unlike provideInteractor, this returns the module's result as it is, with no null check.
    return instance.provideInteractor();
  }

    @Override
    public Object get() {
        return provideInteractor();
    }
}
