package com.zenvaria.fairy.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.di.component.activity.ActivityComponent;
import com.zenvaria.fairy.di.component.activity.ActivityModule;
import com.zenvaria.fairy.di.component.activity.DaggerActivityComponent;
import com.zenvaria.support.lifecycle.Lifecycle;
import com.zenvaria.support.lifecycle.Releasable;
import com.zenvaria.support.notify.Notifier;
import com.zenvaria.support.log.Logger;

public class BaseFragment extends Fragment implements Notifier {
    private static final String TAG = "c";
    private boolean activityCreated = false;
    private boolean skipFirstResume = true;
    private boolean firstVisiblePending = true;
    private boolean firstInvisiblePending = true;
    private boolean activityCreatedPending = true;
    private BaseViewer helper;

    public BaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new BaseViewer(getActivity());
        Logger.info(TAG, getClass().getSimpleName() + " -> onCreate()");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.info(TAG, getClass().getSimpleName() + " -> onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Saved state is not passed on to the base class.
        super.onActivityCreated(null);
        Logger.info(TAG, getClass().getSimpleName() + " -> onActivityCreated()");
        // One of the two calls needed before onFirstUserVisible fires.
        if (activityCreatedPending) {
            activityCreatedPending = false;
            dispatchFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns the {@link ActivityComponent} of current fragment.
     */
    protected ActivityComponent createComponent() {
        // Builds a new component on every call. FairyApplication.instance.userComponent must
        // already be set.
        return DaggerActivityComponent.builder()
                .userComponent(FairyApplication.instance.userComponent)
                .activityModule(new ActivityModule(this))
                .build();
    }

    // first visibility is reported once both the activity is created and the fragment became visible
    private void dispatchFirstVisible() {
        // onFirstUserVisible fires on the second call, after both onActivityCreated and the first
        // setUserVisibleHint(true) have run, in either order. A repeated onActivityCreated does
        // not call it again.
        if (activityCreated) {
            onFirstUserVisible();
        } else {
            this.activityCreated = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        helper.start();
        // The first resume is skipped because first visibility is reported by
        // dispatchFirstVisible. Later resumes report visibility only for fragments hinted visible.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(TAG, getClass().getSimpleName() + " -> onPause()");
        helper.stop();
        // No first-time skip here. Every pause of a visible fragment reports onUserInvisible.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info(TAG, getClass().getSimpleName() + " -> onStop()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, getClass().getSimpleName() + " -> onDestroy()");
        helper.release();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The first true hint goes through dispatchFirstVisible and the first false hint
            // through onFirstUserInvisible. Every later hint reports the ordinary visible or
            // invisible callback.
            if (firstVisiblePending) {
                firstVisiblePending = false;
                dispatchFirstVisible();
            } else {
                onUserVisible();
            }
        } else {
            if (firstInvisiblePending) {
                firstInvisiblePending = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * Called when the Fragment is visible to the user and actually created(has created view and fragment is add to activity)
     */
    public void onFirstUserVisible() {
        Logger.info(TAG, getClass().getSimpleName() + " -> onFirstUserVisible()");
    }

    /**
     * Called when the Fragment is visible to the user, not the first time.
     */
    public void onUserVisible() {
        Logger.info(TAG, getClass().getSimpleName() + " -> onUserVisible()");
    }

    /**
     * Called when the Fragment is not visible to the user for the first time
     */
    public void onFirstUserInvisible() {
        Logger.info(TAG, getClass().getSimpleName() + " -> onFirstUserInvisible()");
    }

    /**
     * Called when the Fragment is not visible to the user, not the first time
     */
    public void onUserInvisible() {
        Logger.info(TAG, getClass().getSimpleName() + " -> onUserInvisible()");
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
    public Context getNotifierContext() {
        return helper.getNotifierContext();
    }

    @Override
    public void showToast(String message) {
        helper.showToast(message);
    }

    @Override
    public void showToastRes(int message) {
        helper.showToast(getNotifierContext().getApplicationContext().getString(message));
    }

    @Override
    public void showDialog(String message) {
        helper.showDialog(message);
    }

    @Override
    public void showDialogRes(int message) {
        helper.showDialogRes(message);
    }

    @Override
    public void dismissDialog() {
        helper.dismissDialog();
    }
}
