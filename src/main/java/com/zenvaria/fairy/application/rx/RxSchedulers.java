package com.zenvaria.fairy.application.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxSchedulers {

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
