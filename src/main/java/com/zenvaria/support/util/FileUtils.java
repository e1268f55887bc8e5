package com.zenvaria.support.util;

import android.util.Base64;

import com.zenvaria.support.config.ConfigBuilder;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * The URL-safe Base64 form of a value, as the appkey header and the P2P user id carry it.
     */
    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * The folder of that name in the app's files folder.
     */
    public static File toFile(String name) {
        return new File(ConfigBuilder.context.getFilesDir(), name);
    }
}
