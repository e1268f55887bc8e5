/*
 * Builds a dialog that shows about information. onCreate inflates the layout, looks up its text
 * views and fills them with the about title, the OK label, the MAC address, the device ID, the
 * value stored under the "accessToken" key and the app version name. One button closes the dialog.
 * show() puts focus on that button, and the focus listener swaps its background between the
 * focused and normal drawables.
 */
package com.zenvaria.fairy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.ui.base.BaseDialog;
import com.zenvaria.fairy.util.DeviceInfo;
import com.zenvaria.fairy.util3.AppInfo;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class AboutDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    private GonTextView idTv;
    private GonTextView macTv;
    private GonTextView codeTv;
    private GonTextView versionTv;
    private GonTextView exitTv;
    private GonTextView aboutTv;
    private GonTextView okTv;

    public AboutDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate runs with the
        // content already in place.
        setContentView(R.layout.dialog_about);
        super.onCreate(savedInstanceState);

        aboutTv = (GonTextView) findViewById(R.id.about_tv);
        aboutTv.setText(FairyApplication.instance.getString(R.string.activity_setting_about));

        // okTv and exitTv are looked up from the same id, so both name one view: it gets the OK
        // text here and the click and focus listeners below.
        okTv= (GonTextView) findViewById(R.id.dialog_about_exit_ftv);

        okTv.setText(FairyApplication.instance.getString(R.string.dialog_ok));
        exitTv = (GonTextView) findViewById(R.id.dialog_about_exit_ftv);
        idTv = (GonTextView) findViewById(R.id.dialog_about_id_tv);
        macTv = (GonTextView) findViewById(R.id.dialog_about_mac_tv);
        codeTv = (GonTextView) findViewById(R.id.dialog_about_code_tv);
        versionTv = (GonTextView) findViewById(R.id.dialog_about_version_tv);
        exitTv.setOnClickListener(this);
        exitTv.setOnFocusChangeListener(this);
        macTv.setText("MAC:"+DeviceInfo.getMacAddress2(getContext()));
        idTv.setText("ID:"+DeviceInfo.getDeviceId2(getContext()));
        codeTv.setText("Granted Code:"+MmkvPrefs.getInstance().getStringOrEmpty("accessToken"));
        versionTv.setText("Version :"+AppInfo.getVersionName(getContext()));
    }

    @Override
    public void show() {
        // Dialog.show() runs onCreate on the first display, so exitTv is normally set after this
        // call; the null check keeps the focus request from failing otherwise.
        super.show();
        if (exitTv != null) {
            exitTv.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // Only exitTv has this listener, so any click that reaches here closes the dialog.
        dismiss();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setBackgroundResource(hasFocus?R.drawable.btn_foc:R.drawable.btn_nor);
    }

}
