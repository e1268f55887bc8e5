package com.zenvaria.dal.prefs;

import android.content.SharedPreferences;

import com.zenvaria.bll.app.AppManager;

/**
 * One SharedPreferences file of the app. The put methods return the editor; commit() writes it.
 */
public class SharedPrefs {
    private final SharedPreferences prefs;

    public SharedPrefs(String fileName, int mode) {
        prefs = AppManager.getInstance().getApplication().getSharedPreferences(fileName, mode);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public String getStringOrNull(String key) {
        return prefs.getString(key, null);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public int getIntOrZero(String key) {
        return prefs.getInt(key, 0);
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return prefs.edit().putString(key, value);
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return prefs.edit().putInt(key, value);
    }
}
