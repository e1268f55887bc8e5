package com.zenvaria.fairy.ui.homechannel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvaria.fairy.ui.homechannel.recommend.TvUtil;

/** Receiver that schedules syncing of the home screen channels. */
public class InitializeChannelsReceiver extends BroadcastReceiver {
    private static final String TAG = "InitializeChannelsReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive(): " + intent);
        // Schedule syncing of the channels.
        TvUtil.scheduleSyncingChannel(context);
    }
}
