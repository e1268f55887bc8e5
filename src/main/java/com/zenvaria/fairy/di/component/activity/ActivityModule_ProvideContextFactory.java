/*
 * Dagger factory that forwards each get to ActivityModule.provideContext with no null check,
 * because that result is marked Nullable.
 */
package com.zenvaria.fairy.di.component.activity;

import android.content.Context;
import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class ActivityModule_ProvideContextFactory implements Factory {
  private static final boolean assertionsOff;
  private final ActivityModule module;

  static {
      // Fixed true, so the constructor skips the null check on module; a null module fails only
      // when get is called.
      assertionsOff = true;
  }

  public ActivityModule_ProvideContextFactory(ActivityModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Nullable
  public Context provideContext() {
    // Returns null when the Notifier is gone or when getNotifierContext returns null.
    return module.provideContext();
  }

  public static Factory<Context> create(ActivityModule module) {
    return new ActivityModule_ProvideContextFactory(module);
  }

    @Nullable
    @Override
    public Object get() {
        return provideContext();
    }
}
