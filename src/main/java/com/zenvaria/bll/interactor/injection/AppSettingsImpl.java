/*
 * Implements AppSettings on the global SharedPrefs. The constructor has the PrefsComponent inject
 * the prefs field. After that, each getter reads a fixed key with a default value, and each setter
 * writes that key and commits.
 */
package com.zenvaria.bll.interactor.injection;

import com.zenvaria.bll.interactor.api.AppSettings;
import com.zenvaria.bll.interactor.rx.RequestTransformers;
import com.zenvaria.dal.prefs.SharedPrefs;

import javax.inject.Inject;
import javax.inject.Named;

public class AppSettingsImpl extends RequestTransformers implements AppSettings {

    @Inject
    @Named("PREFS_GLOBAL")
    SharedPrefs prefs;

    public AppSettingsImpl() {
        // This must run before any getter or setter is used, because the prefs field stays null
        // until injection.
        getStore().inject(this);
    }

    @Override
    public int getSelectedPlayer() {
        return prefs.getInt("PREFS_SELECT_PLAYER", 0);
    }

    @Override
    public void setSelectedPlayer(int player) {
        prefs.putInt("PREFS_SELECT_PLAYER", player).commit();
    }

    @Override
    public String getUserToken() {
        // UserManager and UserPrefsModule read this same key and default. UserManager only sees a
        // newly set token after clearUser empties its cache.
        return prefs.getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
    }

    @Override
    public void setUserToken(String userToken) {
        prefs.putString("PREFS_GLOBAL_USER_TOKEN", userToken).commit();
    }

    @Override
    public int getColumns() {
        // Returns -2 when no column count has been saved yet.
        return prefs.getInt("PREFS_COLUMNS", -2);
    }

    @Override
    public void setColumns(int value) {
        prefs.putInt("PREFS_COLUMNS", value).commit();
    }

    @Override
    public int getChannelCode() {
        return prefs.getIntOrZero("PREFS_CHANNEL_CODE");
    }

    @Override
    public String getChannelBean() {
        return prefs.getStringOrNull("PREFS_CHANNEL_BEAN");
    }

    @Override
    public void setChannelBean(String beanContent) {
        prefs.putString("PREFS_CHANNEL_BEAN", beanContent).commit();
    }

    @Override
    public void setChannelCode(int code) {
        prefs.putInt("PREFS_CHANNEL_CODE", code).commit();
    }
}
