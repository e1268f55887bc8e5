/*
 * Adapts PrefsModule.providePrefsGlobal to Dagger's Factory interface. The static create method
 * wraps a module instance, and each get calls the module method again through createPrefsGlobal.
 */
package com.zenvaria.bll.di.prefs;

import com.zenvaria.dal.prefs.SharedPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrefsModuleProvidePrefsGlobalFactory implements Factory<SharedPrefs> {
  private final PrefsModule module;

  @Override
  public SharedPrefs get() {  
    return createPrefsGlobal();
  }

  public PrefsModuleProvidePrefsGlobalFactory(PrefsModule module) {  
    assert module != null;
    this.module = module;
  }

  public SharedPrefs createPrefsGlobal() {  
    // A null from the module is turned into a NullPointerException with this message, because the
    // provider method is not marked nullable.
    return Preconditions.checkNotNull(
        module.providePrefsGlobal(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPrefs> create(PrefsModule module) {  
    return new PrefsModuleProvidePrefsGlobalFactory(module);
  }
}
