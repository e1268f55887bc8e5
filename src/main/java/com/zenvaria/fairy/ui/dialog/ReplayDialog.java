/*
 * Two-button prompt with exit and continue. The clicked choice is reported to the optional
 * ReplayListener, and then the dialog dismisses itself. Focus starts on exit after creation and
 * again on every show, and the focused button gets the btn_foc background.
 */
package com.zenvaria.fairy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvaria.fairy.ui.base.BaseDialog;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class ReplayDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    public ReplayDialog(Context context) {
        super(context);
    }

    /**
     * Optional; while it is null, both buttons only dismiss.
     */
    ReplayListener listener;
    private GonTextView exitView;
    private GonTextView continueView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_replay);
        super.onCreate(savedInstanceState);
        exitView = (GonTextView) findViewById(R.id.dialog_exit_exit_ftv);
        continueView = (GonTextView) findViewById(R.id.dialog_exit_continue_ftv);
        continueView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        continueView.setOnFocusChangeListener(this);
        exitView.setOnFocusChangeListener(this);
        if (exitView != null) {
            exitView.requestFocus();
        }
    }

    public void setListener(ReplayListener listener) {
        this.listener = listener;
    }


    @Override
    public void show() {
        super.show();
        if (exitView != null) {
            exitView.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, so its callback runs while the dialog is still
        // showing.
        if (v == exitView) {
            if (listener != null) {
                listener.onExitClicked();
            }
            dismiss();
        } else if (v == continueView) {
            if (listener != null) {
                listener.onContinueClicked();
            }
            dismiss();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
    }

    public interface ReplayListener {
        void onExitClicked();

        void onContinueClicked();
    }
}
