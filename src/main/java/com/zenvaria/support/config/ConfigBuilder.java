package com.zenvaria.support.config;

import android.content.Context;

/**
 * The configuration handed to AppManager.initialize: the application context (kept where
 * XHttpClient and AppManager read it) and the debug flag.
 */
public class ConfigBuilder {
    public static Context context;

    public static boolean debug;

    public ConfigBuilder setContext(Context context) {
        ConfigBuilder.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public ConfigBuilder setDebug(boolean debug) {
        ConfigBuilder.debug = debug;
        return this;
    }
}
