/*
 * Confirmation dialog for one ListMovieInfoEntity: callers set a listener and the movie through
 * the setters, then show it. Pressing exitTv passes the stored movie to
 * DeleteDialogListener.onItemClick and then closes the dialog, while continueTv only closes it.
 * Focus starts on exitTv, and each button's background follows its focus state.
 */
package com.zenvaria.fairy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.fairy.ui.base.BaseDialog;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class DeleteDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    private GonTextView exitTv;
    private GonTextView continueTv;
    DeleteDialogListener listener;
    ListMovieInfoEntity movieInfo;

    public DeleteDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_delete);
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

    public void setListener(DeleteDialogListener listener) {
        this.listener = listener;
    }

    public void setMovieInfo(ListMovieInfoEntity movieInfo) {
        this.movieInfo = movieInfo;
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show, so it lands on exitTv each time the dialog
        // reappears and not only on first creation.
        if (exitTv != null) {
            exitTv.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, with movieInfo as last set by setMovieInfo, which
        // is null if that setter was never called; with no listener the dialog still closes.
        if (v == exitTv) {
            if (listener != null) {
                listener.onItemClick(movieInfo);
            }
            dismiss();
        } else if (v == continueTv) {
            dismiss();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setBackgroundResource(hasFocus?R.drawable.btn_foc:R.drawable.btn_nor);
    }

    /**
     * Receives the movie held by the dialog at the moment exitTv is pressed.
     */
    public interface DeleteDialogListener {
        void onItemClick(ListMovieInfoEntity movieInfo);
    }
}
