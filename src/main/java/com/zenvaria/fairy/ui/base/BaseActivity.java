/*
 * Base for UI activities. Before the window is created, it applies the user locale, landscape
 * orientation, keep-screen-on and fullscreen, and it delegates every Notifier call to a
 * BaseViewer. That viewer starts in onResume, stops in onPause and is released in onDestroy, so it
 * follows the activity's lifecycle. A FinishEvent subscription is registered in onCreate and
 * unregistered in onDestroy, and any posted FinishEvent finishes the activity. MENU opens
 * SettingActivity unless a subclass overrides onKeyDown.
 */
package com.zenvaria.fairy.ui.base;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.zenvaria.bll.rxevents.FinishEvent;
import com.zenvaria.dal.util.LocaleHelper;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.di.component.activity.ActivityComponent;
import com.zenvaria.fairy.di.component.activity.ActivityModule;
import com.zenvaria.fairy.di.component.activity.DaggerActivityComponent;
import com.zenvaria.fairy.ui.setting.SettingActivity;
import com.zenvaria.support.lifecycle.Lifecycle;
import com.zenvaria.support.lifecycle.Releasable;
import com.zenvaria.support.notify.Notifier;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.rx.EventBus;
import com.zenvaria.support.rx.SubscriptionHolder;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 基类Activity
 * 每个UI Activity均继承自该Activity, 收到{@link FinishEvent}事件时结束自身.
 */
public abstract class BaseActivity extends FragmentActivity implements Notifier {

    private BaseViewer helper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //保持语言正确
        LocaleHelper.updateLocale(this.getApplicationContext(), LocaleHelper.getUserLocale(this));
        // Orientation and both window flags are set before super.onCreate. Subclasses can override
        // lockLandscape to change the orientation.
        lockLandscape();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The viewer is created after super.onCreate. Every Notifier method below delegates to it,
        // so none of them can be used before onCreate.
        helper = new BaseViewer(this);


        // The holder is kept in finishEvents so that onDestroy can unregister it. Events are
        // observed on the main thread, so finish() runs on the UI thread.
        finishEvents = EventBus.getInstance().register(FinishEvent.class);
        finishEvents.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(finishEvents.new TrackedSubscriber<FinishEvent>() {
                    @Override
                    public void onItem(FinishEvent event) {
                        finish();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Returns the {@link ActivityComponent} of current activity.
     */
    protected ActivityComponent createComponent() {
        // Each call builds a new component from FairyApplication's userComponent and an
        // ActivityModule that wraps this activity.
        return DaggerActivityComponent.builder()
                .userComponent(FairyApplication.instance.userComponent)
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The viewer runs only between resume and pause, alongside MobclickAgent's resume and
        // pause tracking.
        helper.start();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        helper.stop();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // MENU opens SettingActivity from any screen and consumes the key. Every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The viewer is released after super.onDestroy. finishEvents is null if onCreate never
        // reached the registration, which is why it is checked.
        helper.release();
        if (finishEvents != null) {
            EventBus.getInstance().unregister(FinishEvent.class, finishEvents);
        }
    }

    protected void lockLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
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
    public void showToastRes(int message) {
        // Resource strings are resolved through the application context, the same context whose
        // locale onCreate updates.
        helper.showToast(getApplicationContext().getString(message));
    }

    @Override
    public void showDialog(String message) {
        helper.showDialog(message);
    }

    @Override
    public void showDialogRes(int message) {
        helper.showDialog(getApplicationContext().getString(message));
    }


    @Override
    public void dismissDialog() {
        helper.dismissDialog();
    }

    /**
     * Set in onCreate and read in onDestroy to unregister the subscription.
     */
    SubscriptionHolder<FinishEvent> finishEvents;

    public boolean isTvDevice(){
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        Logger.info("onFocusChange", " isTV() getPhoneType =  " + tm.getPhoneType());
        boolean isOnTv;
        // The device counts as a TV only if it has no phone radio (PHONE_TYPE_NONE) and
        // UiModeManager reports television mode. A device with a phone radio is always reported as
        // non-TV.
        if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            isOnTv = isRunningOnTv();
        } else {
            isOnTv = false;
        }
        return isOnTv;
    }

    private boolean isRunningOnTv() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        // Both outcomes are logged under the onFocusChange tag.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            Logger.info("onFocusChange", "Running on a TV Device");
            return true;
        } else {
            Logger.info("onFocusChange", "Running on a non-TV Device");
            return false;
        }
    }
}
