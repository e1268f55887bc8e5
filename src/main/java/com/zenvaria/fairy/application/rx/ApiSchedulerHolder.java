/*
 * Registers and returns the scheduler for API results under a fixed key in the shared
 * SchedulerRegistry. initScheduler maps the key to a supplier of the Android main-thread
 * scheduler. getScheduler relies on that registration having been made first.
 */
package com.zenvaria.fairy.application.rx;

import com.zenvaria.support.rx.SchedulerRegistry;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * scheduler持有
 */

public final class ApiSchedulerHolder {

    /**
     * The key under which this holder's scheduler is registered and looked up.
     */
    private static final int SCHEDULER_KEY = 6019;

    private ApiSchedulerHolder() {}

    public static void initScheduler() {
        // The supplier passes the main-thread scheduler in as a method reference.
        SchedulerRegistry.getInstance().register(SCHEDULER_KEY, AndroidSchedulers::mainThread);
    }

    public static Scheduler getScheduler() {
        return SchedulerRegistry.getInstance().get(SCHEDULER_KEY);
    }

}
