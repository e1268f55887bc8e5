/*
 * Full-screen dialog base that implements Notifier by delegating to a BaseViewer. The viewer
 * starts on show, stops on dismiss, and is released only when destroy() is called explicitly. On
 * create, the window fills its parent and is centred, and a touch outside the dialog cancels it.
 * Both constructors run init, but only the one-argument constructor uses the DialogBase style and
 * sets the public context field.
 */
package com.zenvaria.fairy.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.di.component.activity.ActivityComponent;
import com.zenvaria.fairy.di.component.activity.ActivityModule;
import com.zenvaria.fairy.di.component.activity.DaggerActivityComponent;
import com.zenvaria.support.lifecycle.Lifecycle;
import com.zenvaria.support.lifecycle.Releasable;
import com.zenvaria.support.notify.BaseNotifier;
import com.zenvaria.support.notify.Notifier;
import com.lucky.lucky.R;

public class BaseDialog extends Dialog implements Notifier {
    public Context context;
    /**
     * Declared as a BaseNotifier but always built as a BaseViewer in init.
     */
    private BaseNotifier helper;

    public BaseDialog(Context context) {
        super(context, R.style.DialogBase);
        this.context=context;
        init();
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        // The viewer is created from getContext(), so it also exists for the two-argument
        // constructor, which leaves the context field unset.
        helper = new BaseViewer(getContext());
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Both dimensions are set to MATCH_PARENT after super.onCreate, so the dialog window
            // covers the screen whatever size its theme gives it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with no parent, so the root view's own layout parameters are not
        // applied. The window layout set in onCreate decides the size instead.
        setContentView(getLayoutInflater().inflate(layoutResID, null, false));
    }

    @NonNull
    protected ActivityComponent createComponent() {
        // The ActivityModule here wraps this dialog, not an activity.
        return DaggerActivityComponent.builder()
                .userComponent(FairyApplication.instance.userComponent)
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    public void show() {
        super.show();
        helper.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each show and dismiss pair starts and stops the viewer once. Release happens only in
        // destroy.
        helper.stop();
    }

    public void destroy() {
        helper.release();
    }

    @Override
    public Notifier addLifecycle(Lifecycle lifecycle) {
        return helper.addLifecycle(lifecycle);
    }

    @Override
    public Notifier addReleasable(Releasable releasable) {
        return helper.addReleasable(releasable);
    }

    @Override
    @Nullable
    public Context getNotifierContext() {
        return helper.getNotifierContext();
    }

    @Override
    public void showToast(String message) {
        helper.showToast(message);
    }

    @Override
    public void showDialog(String message) {
        helper.showDialog(message);
    }

    @Override
    public void showToastRes(int message) {
        // The string is resolved through the application context of getNotifierContext().
        helper.showToast(getNotifierContext().getApplicationContext().getString(message));
    }


    @Override
    public void showDialogRes(int message) {
        // Unlike showToastRes, this method passes the resource id to the viewer without resolving
        // it.
        helper.showDialogRes(message);
    }


    @Override
    public void dismissDialog() {
        helper.dismissDialog();
    }
}
