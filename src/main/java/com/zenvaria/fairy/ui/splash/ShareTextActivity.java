package com.zenvaria.fairy.ui.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.m;

import com.blankj.utilcode.util.bg;

public class ShareTextActivity extends m {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the shared text extra to bg.a. The activity sets no layout.
        bg.a(getIntent().getStringExtra("android.intent.extra.TEXT"));
    }
}
