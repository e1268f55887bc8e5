/*
 * Offers one static method that accepts a Context and does nothing with it.
 */
package com.zenvaria.fairy.util3;

import android.content.Context;

public class NoOpUtils {
    public static void doNothing(Context context) {
        // Noop
    }
}
