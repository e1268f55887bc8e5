/*
 * Two-choice dialog that reports the user's answer through DeviceBackListener. exitTv calls
 * onExit, continueTv calls onContinue, and both then dismiss the dialog. Focus starts on exitTv
 * when the dialog is created and on each show, and the focus listener swaps button backgrounds
 * between btn_foc and btn_nor.
 */
package com.zenvaria.fairy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvaria.fairy.ui.base.BaseDialog;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class DeviceBackDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    private GonTextView exitTv;
    private GonTextView continueTv;
    DeviceBackListener listener;

    public DeviceBackDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_device_back);
        super.onCreate(savedInstanceState);
        exitTv = (GonTextView) findViewById(R.id.dialog_exit_exit_ftv);
        continueTv = (GonTextView) findViewById(R.id.dialog_exit_continue_ftv);
        continueTv.setOnClickListener(this);
        exitTv.setOnClickListener(this);
        continueTv.setOnFocusChangeListener(this);
        exitTv.setOnFocusChangeListener(this);
        if (exitTv != null) {
            exitTv.requestFocus();
        }
    }

    public void setListener(DeviceBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Requesting focus after super.show puts it back on exitTv every time the dialog is shown
        // again.
        super.show();
        if (exitTv != null) {
            exitTv.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch calls the listener before dismissing, so the callback runs while the dialog
        // is still showing; a null listener is skipped, but the dialog still closes. Clicks from
        // other views are ignored.
        if (v == exitTv) {
            if (listener!=null)
                listener.onExit();
            dismiss();
        } else if (v == continueTv) {
            if (listener!=null)
                listener.onContinue();
            dismiss();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setBackgroundResource(hasFocus?R.drawable.btn_foc:R.drawable.btn_nor);
    }

    public interface DeviceBackListener {
        void onExit();
        void onContinue();
    }
}
