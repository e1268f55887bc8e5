/*
 * Keeps a weak reference to a Context plus lists of registered Lifecycle and Releasable objects,
 * and fans start, stop and release out to them. Resource-id messages are resolved through the
 * Context and passed to the subclass's showToast or showDialog only while the Context is alive,
 * meaning not collected and, for an Activity, not finishing or destroyed. release clears the
 * registrations and drops the context, so the instance is not usable afterwards.
 */
package com.zenvaria.support.notify;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;

import com.zenvaria.support.lifecycle.Lifecycle;
import com.zenvaria.support.lifecycle.Releasable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知器基类
 */
public abstract class BaseNotifier implements Lifecycle, Notifier {
    /**
     * Weak so a held notifier does not keep an Activity from being collected; set to null by
     * release.
     */
    protected WeakReference<Context> contextRef;
    private List<Lifecycle> lifecycles;
    private List<Releasable> releasables;

    public BaseNotifier(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public Notifier addLifecycle(Lifecycle lifecycle) {
        // The list is created lazily; an object already present by equals is not added again, so
        // each is notified once per call.
        if (lifecycles == null) {
            lifecycles = new ArrayList<>();
            lifecycles.add(lifecycle);
        } else {
            if (!lifecycles.contains(lifecycle)) {
                lifecycles.add(lifecycle);
            }
        }
        return this;
    }

    @Override
    public Notifier addReleasable(Releasable releasable) {
        if (releasables == null) {
            releasables = new ArrayList<>();
            releasables.add(releasable);
        } else {
            if (!releasables.contains(releasable)) {
                releasables.add(releasable);
            }
        }
        return this;
    }

    @Override
    @Nullable
    public Context getNotifierContext() {
        return contextRef == null ? null : contextRef.get();
    }

    @Override
    public void showToastRes(int msgId) {
        if (!isContextAlive()) return;
        showToast(contextRef.get().getString(msgId));
    }

    @Override
    public void showDialogRes(int msgId) {
        if (!isContextAlive()) return;
        showDialog(contextRef.get().getString(msgId));
    }

    /**
     * Returns false after release has run, since contextRef is then null.
     */
    protected boolean isContextAlive() {
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                if (context instanceof Activity) {
                    if (isActivityFinished((Activity) context)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void start() {
        if (lifecycles != null) {
            for (Lifecycle life : lifecycles) {
                life.start();
            }
        }
    }

    @Override
    public void stop() {
        if (lifecycles != null) {
            for (Lifecycle life : lifecycles) {
                life.stop();
            }
        }
    }

    @Override
    public void release() {
        // Lifecycles are released before plain releasables, each in registration order, and only
        // then is the context reference dropped.
        if (lifecycles != null) {
            for (Lifecycle life : lifecycles) {
                life.release();
            }
        }

        if (releasables != null) {
            for (Releasable releasable : releasables) {
                releasable.release();
            }
        }
        if (contextRef != null) {
            if (contextRef.get() != null) {
                contextRef.clear();
            }
            contextRef = null;
        }

        lifecycles = null;
        releasables = null;
    }

    protected boolean isActivityFinished(Activity activity) {
        // Activity.isDestroyed exists from API 17; on older versions only isFinishing can be
        // checked.
        if (Build.VERSION.SDK_INT >= 17) {
            return activity.isFinishing() || activity.isDestroyed();
        } else {
            return activity.isFinishing();
        }
    }
}
