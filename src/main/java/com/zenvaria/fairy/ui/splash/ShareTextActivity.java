/*
 * Shows the text passed under the standard android.intent.extra.TEXT key as a short toast when
 * created.
 */
package com.zenvaria.fairy.ui.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public class ShareTextActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Toasts the shared text extra. The activity sets no layout.
        Toast.makeText(this, getIntent().getStringExtra("android.intent.extra.TEXT"), Toast.LENGTH_SHORT).show();
    }
}
