/*
 * Asks the user to confirm leaving the app, with an exit button and a continue button that both
 * use this class as their click and focus handler. onCreate binds the two buttons and fills the
 * title, tip and button texts from string resources. Focus starts on continue, and show puts it
 * back there every time the dialog is displayed. Exit either dismisses and posts a FinishEvent on
 * the shared EventBus, or passes the choice to a registered ExitListener. Continue only dismisses.
 */
package com.zenvaria.fairy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvaria.bll.rxevents.FinishEvent;
import com.zenvaria.fairy.ui.base.BaseDialog;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.rx.EventBus;
import com.lucky.lucky.R;

/**
 * 退出应用弹窗
 *
 */
public class ExitDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    public ExitDialog(Context context) {
        super(context);
    }

    /**
     * Set through setListener. Without it, exit closes every screen (FinishEvent).
     */
    ExitListener listener;
    private GonTextView contentView;
    private GonTextView titleView;
    private GonTextView exitView;
    private GonTextView continueView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_exit);
        super.onCreate(savedInstanceState);
        titleView = (GonTextView) findViewById(R.id.tv_title);
        contentView = (GonTextView) findViewById(R.id.tv_content);
        exitView = (GonTextView) findViewById(R.id.dialog_exit_exit_ftv);
        continueView = (GonTextView) findViewById(R.id.dialog_exit_continue_ftv);
        continueView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        continueView.setOnFocusChangeListener(this);
        exitView.setOnFocusChangeListener(this);
        // Focus starts on continue, not exit, so a confirm key pressed right after opening keeps
        // the app running.
        if (continueView != null) {
            continueView.requestFocus();
        }
        titleView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_exit_title));
        contentView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_exit_tips));
        continueView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_cancel));
        exitView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_exit_exit));
    }

    @Override
    public void show() {
        // Focus is requested after super.show, so it is set again on each display and not only
        // when the dialog is first created.
        super.show();
        if (continueView != null) {
            continueView.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // With a listener, exit does not dismiss the dialog: what happens next is left to it.
        if (v == exitView && listener == null) {
            dismiss();
            // dismiss is requested before the event is posted, so the dialog is already closing
            // when FinishEvent subscribers react.
            EventBus.getInstance().post(new FinishEvent());
        } else if (v == exitView) {
            listener.onExitConfirmed();
        } else if (v == continueView) {
            dismiss();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both buttons share this handler. The button gaining focus gets btn_foc and the one
        // losing it goes back to btn_nor, so the highlight follows focus.
        v.setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for callers that handle exit themselves. When it is set, onExitConfirmed replaces
     * both the dismiss and the FinishEvent.
     */
    public interface ExitListener {
        void onExitConfirmed();
    }
}
