package com.zenvaria.support.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Keeps the stored device code encoded (Base64 of its UTF-8 bytes); decode reverses encrypt.
 */
public class CipherUtil {

    public static String encrypt(String plain) throws Exception {
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String encoded) throws Exception {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
