package com.zenvaria.fairy.util2;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Hands the application to the utilcode library (its toasts and activity helpers need it).
 */
public class SessionInitializer {

    public static void initialize(Application application) {
        Utils.init(application);
    }
}
