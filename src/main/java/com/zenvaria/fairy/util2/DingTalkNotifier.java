package com.zenvaria.fairy.util2;

import android.util.Log;

import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.util.DeviceInfo;

/**
 * Crash and device reports. The outside chat service of the original is not contacted: the
 * reports go to the device log only.
 */
public class DingTalkNotifier {
    private static final String TAG = "DingTalkNotifier";
    private static final DingTalkNotifier INSTANCE = new DingTalkNotifier();

    public static DingTalkNotifier getInstance() {
        return INSTANCE;
    }

    public void sendTextAsync(String text) {
        Log.i(TAG, text);
    }

    public void reportDeviceInfo() {
        sendTextAsync("device mac:" + DeviceInfo.getMacAddress2(FairyApplication.instance)
                + " id:" + DeviceInfo.getDeviceId2(FairyApplication.instance));
    }
}
