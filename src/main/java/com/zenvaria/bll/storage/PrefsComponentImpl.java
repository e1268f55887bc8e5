/*
 * Builds the global-scope component. A PrefsModule, defaulting to a new one, becomes a cached
 * provider of the global SharedPrefs. That single provider backs both prefs() and the
 * AppSettingsImpl members injector. create() is the shortcut when no custom module is needed.
 */
package com.zenvaria.bll.storage;

import com.zenvaria.bll.di.prefs.PrefsModule;
import com.zenvaria.bll.di.prefs.PrefsModuleProvidePrefsGlobalFactory;
import com.zenvaria.bll.interactor.injection.AppSettingsImpl;
import com.zenvaria.bll.interactor.injection.AppSettingsImplMembersInjector;
import com.zenvaria.dal.prefs.SharedPrefs;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsComponentImpl implements PrefsComponent {
  private MembersInjector<AppSettingsImpl> interactorInjector;

  private Provider<SharedPrefs> prefsProvider;

  private PrefsComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with the default PrefsModule. Each call yields a fresh component
   * with its own cached prefs.
   */
  public static PrefsComponent create() {
    return builder().build();
  }

  /**
   * The provider must exist before the injector is built, since the injector receives it as an
   * argument. DoubleCheck makes prefs() return the same SharedPrefs on every call.
   */
  private void initialize(final Builder builder) {
    this.prefsProvider =
        DoubleCheck.provider(PrefsModuleProvidePrefsGlobalFactory.create(builder.prefsModule));
    this.interactorInjector = AppSettingsImplMembersInjector.create(prefsProvider);
  }

  @Override
  public SharedPrefs prefs() {
    return prefsProvider.get();
  }

  @Override
  public void inject(AppSettingsImpl appSettingsImpl) {
    interactorInjector.injectMembers(appSettingsImpl);
  }

  public static final class Builder {
    private PrefsModule prefsModule;

    private Builder() {}

    /**
     * PrefsModule is the only input and it has a default, so build() cannot fail for a missing
     * module.
     */
    public PrefsComponent build() {
      if (prefsModule == null) {
        this.prefsModule = new PrefsModule();
      }
      return new PrefsComponentImpl(this);
    }

    public Builder setPrefsModule(PrefsModule prefsModule) {
      this.prefsModule = Preconditions.checkNotNull(prefsModule);
      return this;
    }
  }
}
