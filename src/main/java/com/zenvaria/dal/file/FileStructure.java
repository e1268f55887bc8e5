package com.zenvaria.dal.file;

/**
 * The app's folders; dir is a relative path ending in '/', ROOT first.
 */
public enum FileStructure {
    ROOT("zenvaria/"),
    APP_CRASH("crash/");

    public final String dir;

    FileStructure(String dir) {
        this.dir = dir;
    }
}
