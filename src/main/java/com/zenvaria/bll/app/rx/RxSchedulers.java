package com.zenvaria.bll.app.rx;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the interactors subscribe and observe on.
 */
public class RxSchedulers {

    public static Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    public static Scheduler getComputationScheduler() {
        return Schedulers.computation();
    }
}
