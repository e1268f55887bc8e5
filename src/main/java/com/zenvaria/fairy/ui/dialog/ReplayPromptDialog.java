/*
 * Offers replay or continued playback, with title and button texts from the play_activity_replay,
 * replay and continue_play strings. A click on either button is reported to the optional
 * ReplayPromptListener and then dismisses the dialog. Focus starts on replay after creation and
 * again on every show, and the focused button gets the btn_foc background.
 */
package com.zenvaria.fairy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.ui.base.BaseDialog;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class ReplayPromptDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    public ReplayPromptDialog(Context context) {
        super(context);
    }

    /**
     * Optional; while it is null, both buttons only dismiss.
     */
    ReplayPromptListener listener;
    private GonTextView titleView;
    private GonTextView replayView;
    private GonTextView continueView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_replay2);
        super.onCreate(savedInstanceState);
        titleView = (GonTextView) findViewById(R.id.tv_title);
        // Within dialog_replay2, replay uses the dialog_exit_exit_ftv id and continue uses
        // dialog_exit_continue_ftv.
        replayView = (GonTextView) findViewById(R.id.dialog_exit_exit_ftv);
        continueView = (GonTextView) findViewById(R.id.dialog_exit_continue_ftv);
        // Texts are resolved through FairyApplication.instance rather than the dialog's own
        // context.
        titleView.setText(FairyApplication.instance.getString(R.string.play_activity_replay));
        replayView.setText(FairyApplication.instance.getString(R.string.replay));
        continueView.setText(FairyApplication.instance.getString(R.string.continue_play));
        continueView.setOnClickListener(this);
        replayView.setOnClickListener(this);
        continueView.setOnFocusChangeListener(this);
        replayView.setOnFocusChangeListener(this);
        if (replayView != null) {
            replayView.requestFocus();
        }
    }

    public void setListener(ReplayPromptListener listener) {
        this.listener = listener;
    }


    @Override
    public void show() {
        super.show();
        if (replayView != null) {
            replayView.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button notifies the listener first and dismisses afterwards; without a listener it
        // only closes.
        if (v == replayView) {
            if (listener != null) {
                listener.onReplayClicked();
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

    public interface ReplayPromptListener {
        void onReplayClicked();

        void onContinueClicked();

    }
}
