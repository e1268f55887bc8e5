/*
 * Dagger members injector for AppSettingsImpl. It holds a Provider of SharedPrefs, and
 * injectMembers sets the instance's package-visible prefs field to a value taken from that
 * provider.
 */
package com.zenvaria.bll.interactor.injection;

import com.zenvaria.dal.prefs.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingsImplMembersInjector implements MembersInjector<AppSettingsImpl> {
  private final Provider<SharedPrefs> prefsProvider;

  @Override
  public void injectMembers(AppSettingsImpl instance) {  
    injectPrefs(instance);
  }

  public AppSettingsImplMembersInjector(Provider<SharedPrefs> prefsProvider) {  
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AppSettingsImpl> create(Provider<SharedPrefs> prefsProvider) {  
    return new AppSettingsImplMembersInjector(prefsProvider);
  }

  public void injectPrefs(AppSettingsImpl instance) {  
    // A null instance is rejected here with NullPointerException. The static variant below has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Uses the provider passed in on each call rather than the stored one.
   */
  public static void injectPrefsWithProvider(
      AppSettingsImpl instance, Provider<SharedPrefs> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}
