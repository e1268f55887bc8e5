/*
 * Build-wide constants. DEBUG is read in FairyApplication.initModules, where it switches the event
 * bus and Logger on only in debug builds.
 */
package com.zenvaria.fairy;

public final class AppConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lucky.lucky";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 34;
    public static final String VERSION_NAME = "2.2.3.4";
    public static final boolean IS_TEST = false;
    public static final String CHANNEL = "AB";
}
