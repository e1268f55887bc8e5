/*
 * Dagger module that provides the user-scoped SharedPrefs named PREFS_USER. Its file name is built
 * from the token held in the global preferences.
 */
package com.zenvaria.bll.di.prefs;

import android.content.Context;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.bll.di.scope.UserScope;
import com.zenvaria.dal.prefs.SharedPrefs;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class UserPrefsModule {

    @UserScope
    @Named("PREFS_USER")
    @Provides
    public SharedPrefs providePrefsUser() {
        // The token is read when the scoped instance is first built, so the AppManager components
        // must already exist. With no stored token, the placeholder not_login_token still yields a
        // file name.
        String userToken = AppManager.getInstance().appComponent.prefs().getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
        return new SharedPrefs("demo_user_prefs_" + AppManager.getInstance().getDatabaseName(userToken), Context.MODE_PRIVATE);
    }
}
