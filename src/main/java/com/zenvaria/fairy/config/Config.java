/*
 * Read-only lookup of string, boolean and string-array settings by key.
 */
package com.zenvaria.fairy.config;

public interface Config {
    String getString(String key);

    boolean getBoolean(String key);

    String[] getStringArray(String key);
}
