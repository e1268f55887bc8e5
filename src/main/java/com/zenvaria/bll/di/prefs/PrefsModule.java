/*
 * Dagger module that provides the global-scoped SharedPrefs bound under the name PREFS_GLOBAL,
 * stored in the private file global_prefs.
 */
package com.zenvaria.bll.di.prefs;

import android.content.Context;

import com.zenvaria.bll.di.scope.GlobalScope;
import com.zenvaria.dal.prefs.SharedPrefs;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class PrefsModule {

    @GlobalScope
    @Named("PREFS_GLOBAL")
    @Provides
    public SharedPrefs providePrefsGlobal() {
        return new SharedPrefs("global_prefs", Context.MODE_PRIVATE);
    }
}
