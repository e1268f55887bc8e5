/*
 * Dagger factory that asks ActivityModule for the Notifier on each get and refuses a null result.
 */
package com.zenvaria.fairy.di.component.activity;

import com.zenvaria.support.notify.Notifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityFactory implements Factory {
  private static final boolean assertionsOff;
  private final ActivityModule module;

  static {
      // Fixed true, so the constructor never checks module for null.
      assertionsOff = true;
  }

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public Notifier provideActivity() {
    // The module returns null once its weak Notifier is cleared. checkNotNull then throws
    // NullPointerException with this message instead of returning null.
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Notifier> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

    @Override
    public Object get() {
        return provideActivity();
    }
}
