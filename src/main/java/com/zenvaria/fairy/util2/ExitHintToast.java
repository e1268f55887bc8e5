package com.zenvaria.fairy.util2;

import android.content.Context;
import android.widget.Toast;

/**
 * The short hint shown before leaving a player ("press again to exit", "next programme").
 */
public class ExitHintToast {
    private final Toast toast;

    public ExitHintToast(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public void show() {
        toast.show();
    }
}
