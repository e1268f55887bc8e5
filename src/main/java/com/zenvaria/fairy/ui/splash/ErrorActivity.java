/*
 * Shows the message passed in the "error" extra and reports it to Bugly as a caught exception,
 * with DeviceInfo.requestJson attached. Below it the screen shows the app version and the Ethernet
 * and Wi-Fi MAC addresses.
 */
package com.zenvaria.fairy.ui.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zenvaria.fairy.control.view.ZuiTextView;
import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.fairy.util.DeviceInfo;
import com.zenvaria.fairy.util3.AppInfo;
import com.lucky.lucky.R;
import com.tencent.bugly.crashreport.CrashReport;

public class ErrorActivity extends BaseActivity {

    ZuiTextView versionText;
    ZuiTextView errorText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        versionText = (ZuiTextView) findViewById(R.id.version_tv);
        errorText = (ZuiTextView) findViewById(R.id.tv);
        String error = getIntent().getStringExtra("error");
        errorText.setText(error);
        // With no "error" extra, error is null and the report text starts with
        // "null----------Info:".
        CrashReport.postCatchedException(new Exception(error + "----------Info:" + DeviceInfo.requestJson));

        versionText.setText("version:" + AppInfo.getVersionName(this) + "  EthernetMac:" + DeviceInfo.getMacAddress2(this) + " WifiMac:" + DeviceInfo.getWifiMacAddress(this));
    }

}
