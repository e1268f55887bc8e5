/*
 * Looks up a string resource without a Context, through FairyApplication.instance.
 */
package com.zenvaria.fairy.util2;

import com.zenvaria.fairy.application.FairyApplication;

public class ResourceUtil {

    public static String getStringRes(int resId) {
        return FairyApplication.instance.getString(resId);
    }
}
