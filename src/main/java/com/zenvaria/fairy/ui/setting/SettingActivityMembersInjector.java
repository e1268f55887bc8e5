/*
 * Sets SettingActivity's package-visible presenter field from a SettingPresenter provider.
 * injectMembers forwards to injectFields, which checks the instance for null before assigning. The
 * static injectPresenter assigns the same field with no null check, so a null instance fails there
 * with NullPointerException.
 */
package com.zenvaria.fairy.ui.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {

  @Override
public void injectMembers(SettingActivity instance) {
    injectFields(instance);
  }

  private final Provider<SettingPresenter> presenterProvider;

  public SettingActivityMembersInjector(Provider<SettingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> presenterProvider) {
    return new SettingActivityMembersInjector(presenterProvider);
  }

public void injectFields(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new value is taken from the provider on each injection.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SettingActivity instance, Provider<SettingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
