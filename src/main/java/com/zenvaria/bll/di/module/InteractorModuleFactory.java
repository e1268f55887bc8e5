/*
 * Adapts InteractorModule to Dagger's Factory for the component. Each get() builds a fresh
 * UserManager, and the wrapping provider decides whether it is cached.
 */
package com.zenvaria.bll.di.module;

import com.zenvaria.bll.interactor.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModuleFactory implements Factory<UserManager> {
  private final InteractorModule module;

  public InteractorModuleFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserManager get() {
    // A null from the module raises NullPointerException here rather than reaching a consumer.
    return Preconditions.checkNotNull(module.provideInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserManager> create(InteractorModule module) {
    return new InteractorModuleFactory(module);
  }
}
