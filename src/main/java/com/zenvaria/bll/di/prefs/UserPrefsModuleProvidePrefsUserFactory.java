/*
 * Adapts UserPrefsModule.providePrefsUser to Dagger's Factory interface. The static create method
 * wraps a module instance, and each get calls the module method again through createPrefsUser.
 */
package com.zenvaria.bll.di.prefs;

import com.zenvaria.dal.prefs.SharedPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPrefsModuleProvidePrefsUserFactory implements Factory<SharedPrefs> {
  private final UserPrefsModule module;

  @Override
  public SharedPrefs get() {  
    return createPrefsUser();
  }

  public UserPrefsModuleProvidePrefsUserFactory(UserPrefsModule module) {  
    assert module != null;
    this.module = module;
  }

  public SharedPrefs createPrefsUser() {  
    // A null from the module is turned into a NullPointerException with this message, because the
    // provider method is not marked nullable.
    return Preconditions.checkNotNull(
        module.providePrefsUser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPrefs> create(UserPrefsModule module) {  
    return new UserPrefsModuleProvidePrefsUserFactory(module);
  }
}
