package com.zenvaria.support.notify;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 默认消息通知器
 *
 */
public class DefaultNotifier extends BaseNotifier {
    /**
     * One toast and one dialog are reused. Each is built on first use with the context alive at
     * that moment.
     */
    private ProgressDialog progressDialog;
    private Toast toast;

    public DefaultNotifier(Context context) {
        super(context);
    }

    @Override
    public void showToast(String msg) {
        if (!isContextAlive()) return;
        if (toast == null) {
            toast = Toast.makeText(contextRef.get(), "", Toast.LENGTH_SHORT);
            // The same Toast instance is kept, and later calls only change its text.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setText(msg);
        toast.show();
    }

    @Override
    public void showDialog(String msg) {
        if (!isContextAlive()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(contextRef.get());
            // Touching outside the dialog does not close it.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void dismissDialog() {
        // The dialog is cancelled even when the context is going away, so its window is not left behind.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
    }

    @Override
    public void release() {
        // Runs from onDestroy, while the dialog's window is still attached.
        dismissDialog();
        progressDialog = null;
        super.release();
    }
}
