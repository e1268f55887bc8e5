/*
 * Started by MainActivity's half-hour alarm; each intent, handled on the service's worker thread,
 * posts one RefreshEvent to the default EventBus, where MainActivity reloads its recommended list.
 */
package com.zenvaria.fairy.ui.main;

import android.app.IntentService;
import android.content.Intent;

import android.support.annotation.Nullable;

import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.support.log.Logger;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MyIntentService extends IntentService {
    public MyIntentService() {
        super("getChannel");
    }

    @Inject
    ApiService interactor;


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Logger.info("saveTree", "收到intentservice 。。。");

        EventBus.getDefault().post(new RefreshEvent());
    }


    public class RefreshEvent {}


}
