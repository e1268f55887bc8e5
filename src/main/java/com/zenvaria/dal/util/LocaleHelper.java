/*
 * Stores the app's chosen locale as a country code in a private SharedPreferences file and applies
 * it to a Context's resources. getUserLocale reads the stored code, using Taiwan when none is
 * saved, and maps it through localeFromCountry. updateLocale applies a locale to the
 * configuration, applies it again through changeAppLanguage, and then saves it. Only the
 * simplified Chinese, Taiwan and US country codes are recognised, and any other code maps to
 * simplified Chinese. isInitialized doubles as a first-run flag that it sets on its first call.
 */
package com.zenvaria.dal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zenvaria.support.log.Logger;

import java.util.Locale;

/**
 * 语言切换工具
 */
public class LocaleHelper {
    public static final String logTag = "LocaleUtils";

    private static final String prefsFile = "LOCALE_FILE";

    /**
     * Holds only a country code such as "TW", not a full language tag.
     */
    private static final String localeKey = "LOCALE_KEY";

    private static final String initKey = "HAS_INIT_KEY";

    public static final Locale simplifiedChinese = Locale.SIMPLIFIED_CHINESE;
    public static final Locale taiwan = Locale.TAIWAN; // 繁体
    public static final Locale us = Locale.US;

    /**
     * 获取用户的语言
     */
    public static Locale getUserLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE);
        // With nothing saved, the default is Taiwan's country code, so a first launch gives
        // traditional Chinese.
        String lang = prefs.getString(localeKey, Locale.TAIWAN.getCountry()); // 默认繁体
        Logger.info(logTag, "getUserLocale:" + lang);

        return localeFromCountry(lang);
    }

    /**
     * 保存用户的语言
     */
    public static void saveUserLocale(Context context, Locale locale) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE).edit();
        String country = locale.getCountry();

        Logger.info(logTag, "saveUserLocale:" + country);
        editor.putString(localeKey, country); // 保存对应的国家/地区
        editor.apply();
    }

    /**
     * 获取系统语言
     */
    private static Locale getSystemLocale(Context context) {
        // From API 24 the configuration holds a locale list, and its first entry is taken as the
        // primary locale.
        return (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ? context.getResources().getConfiguration().getLocales().get(0)
                : context.getResources().getConfiguration().locale;
    }

    /**
     * 更新语言
     */
    public static void updateLocale(Context context, Locale locale) {
        Logger.info(logTag, "updateLocale:" + locale.getCountry());

        Configuration config = context.getResources().getConfiguration();
        // setLocale exists from API 17; older versions assign the public field instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        context.getResources().updateConfiguration(config, dm);

        // changeAppLanguage maps the country back through localeFromCountry, so an unrecognised
        // locale is applied as simplified Chinese while its own country code is what gets saved.
        changeAppLanguage(context, locale.getCountry());

        saveUserLocale(context, locale);
    }

    /**
     * 判断是否改变语言(系统 && 用户)
     */
    private static boolean isLocaleChanged(Context context, Locale newLocale) {
        // Compares only against the system locale, not the saved user choice.
        return newLocale != null && !getSystemLocale(context).equals(newLocale);
    }

    /**
     * 改变应用语言
     */
    public static void changeAppLanguage(Context context, String lang) {
        Logger.info(logTag, "changeAppLanguage:" + lang);

        // A null or empty code leaves the resources unchanged.
        if (TextUtils.isEmpty(lang)) {
            return;
        }

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(localeFromCountry(lang));
        DisplayMetrics dm = resources.getDisplayMetrics();
        resources.updateConfiguration(config, dm);
    }

    /**
     * 是否初始化
     */
    public static boolean isInitialized(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE);
        // Returns false only on the first call for this preference file, and that call stores true
        // so later calls return true.
        boolean init = prefs.getBoolean(initKey, false);
        if (!init) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(initKey, true);
            edit.apply();
        }
        return init;
    }

    /**
     * Locale
     */
    private static Locale localeFromCountry(String country) {
        Locale locale = Locale.SIMPLIFIED_CHINESE; // 默认简体
        // Matching uses the country alone, so CN, US and TW are the only recognised values, and a
        // null argument would throw.
        if (country.equals(simplifiedChinese.getCountry())) {
            locale = simplifiedChinese;
        } else if (country.equals(us.getCountry())) {
            locale = us;
        } else if (country.equals(taiwan.getCountry())) {
            locale = taiwan;
        }
        return locale;
    }
}
