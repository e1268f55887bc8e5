/*
 * Mirrors BaseActivity creation and destruction into the shared ActivityStack by pushing on create
 * and removing on destroy. Other activity types and all other lifecycle events are ignored. It
 * takes effect only once the singleton is passed to
 * Application.registerActivityLifecycleCallbacks.
 */
package com.zenvaria.fairy.application.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zenvaria.fairy.application.activitystack.ActivityStack;
import com.zenvaria.fairy.ui.base.BaseActivity;

public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    private static class ActivityLifecycleObserverHolder {
        private static ActivityLifecycleObserver instance = new ActivityLifecycleObserver();
    }

    public static ActivityLifecycleObserver getInstance() {
        return ActivityLifecycleObserverHolder.instance;
    }

    /**
     * 获取当前展示的activity的全类名
     */
    @Nullable
    public String getCurrentActivityName() {
        // The top of the stack is the most recently created BaseActivity still listed, not
        // necessarily the resumed one. The result is null when the stack is empty or its top entry
        // was collected.
        BaseActivity top = ActivityStack.getInstance().getTop();
        return top == null ? null : top.getClass().getName();
    }

    private ActivityLifecycleObserver() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only BaseActivity instances enter the stack, so getCurrentActivityName never reports
        // other activity classes.
        if (activity instanceof BaseActivity) {
            ActivityStack.getInstance().push((BaseActivity) activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal matches by identity, so only the instance pushed in onActivityCreated is
        // dropped.
        if (activity instanceof BaseActivity) {
            ActivityStack.getInstance().remove((BaseActivity) activity);
        }
    }
}
