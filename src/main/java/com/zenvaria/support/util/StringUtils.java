package com.zenvaria.support.util;

/**
 * String helpers, and the parts of the P2P user id (dc, dt, rk) that P2pProxy sends.
 */
public class StringUtils {
    public static String dcValue = "";
    public static String dtValue = "";
    public static String rkValue = "";

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
