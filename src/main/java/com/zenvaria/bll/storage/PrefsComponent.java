/*
 * Global-scope Dagger component that exposes the SharedPrefs named PREFS_GLOBAL and injects
 * AppSettingsImpl. MainComponent declares it as a dependency to obtain global prefs.
 */
package com.zenvaria.bll.storage;

import com.zenvaria.bll.di.prefs.PrefsModule;
import com.zenvaria.bll.di.scope.GlobalScope;
import com.zenvaria.bll.interactor.injection.AppSettingsImpl;
import com.zenvaria.dal.prefs.SharedPrefs;

import dagger.Component;

import javax.inject.Named;

@GlobalScope
@Component(modules = {PrefsModule.class})
public interface PrefsComponent {

  @Named("PREFS_GLOBAL") SharedPrefs prefs();

  void inject(AppSettingsImpl appSettingsImpl);

}
