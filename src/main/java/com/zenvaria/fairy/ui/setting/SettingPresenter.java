/*
 * Runs the settings screen's network work through ApiService. checkUpdate shows an update only
 * when the server's version code is above the installed one, requestChangeCode passes the returned
 * change code to the view, and startRegisterPolling checks the account every 15 seconds. Each
 * request is observed on the ApiSchedulerHolder scheduler and registered through the inherited
 * addDisposable; the polling timer is kept apart in registerTimer so it can be stopped on its own.
 * Poll results are written to MmkvPrefs, and a failed poll stops the timer, stores isok as false
 * and calls the view's isRunningOnTv.
 */
package com.zenvaria.fairy.ui.setting;

import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.dal.http.response.ChangeCodeResponse;
import com.zenvaria.dal.http.response.CheckResponse;
import com.zenvaria.dal.http.response.UpdateResponse;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.ui.base.disposable.DefaultDisposableManager;
import com.zenvaria.fairy.util3.AppInfo;
import com.zenvaria.support.compat.SafeValueObserver;
import com.zenvaria.support.compat.subscriber.RxCompatException;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.notify.Notifier;
import com.zenvaria.support.util.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SettingPresenter extends DefaultDisposableManager implements SettingContract.SettingPresenterApi {
    private WeakReference<SettingContract.SettingView> view;

    @Inject
    ApiService mInteractor;
    /**
     * Polling subscription, not passed to addDisposable; only startRegisterPolling,
     * cancelRegisterPolling and a failed poll dispose it.
     */
    Disposable registerTimer;

    @Inject
    public SettingPresenter(Notifier notifier) {
        // The injected Notifier has to be a SettingView, or this cast throws ClassCastException.
        this.view = new WeakReference<>((SettingContract.SettingView) notifier);
    }

    @Override
    public void checkUpdate() {
        mInteractor.getUpdateInfo()
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<UpdateResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        SettingPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onValue(UpdateResponse response) {
                        if (response.getData() != null) {
                            // For example, server code 12 against installed 11 shows the dialog;
                            // an equal or lower code shows nothing at all.
                            if (response.getData().getVersionCode() > AppInfo.getVersionCode(FairyApplication.instance)) {
                                view.get().showUpdate(response);
                            }

                        }

                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                    }
                });
    }

    @Override
    public void requestChangeCode() {
        mInteractor.getChangeCode()
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<ChangeCodeResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        SettingPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onValue(ChangeCodeResponse response) {
                        Logger.info("dbg", "xRequest  response:" + response.toString());
                        if (response.getData() != null) {
                            view.get().showChangeCode(response);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        // A message containing 222387 shows a fixed text instead of the server's;
                        // a null or empty message takes the else branch and is shown as it is.
                        if (!StringUtils.isEmpty((CharSequence) e.getMessage()) && e.getMessage().contains("222387")) {
                            view.get().showToast("当前设备授权不允许被转移");
                        } else {
                            view.get().showToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void startRegisterPolling() {
        // Disposing an earlier timer first keeps at most one poll running when the dialog is shown
        // again.
        if(registerTimer != null){
            registerTimer.dispose();
            registerTimer = null;
        }
        // Checks the registration state after 15 seconds
        registerTimer =  Observable.interval(15L, TimeUnit.SECONDS)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // interval emits 0, 1, 2, ... at 15, 30, 45 seconds and so on, so the
                        // account check repeats until the timer is disposed.
                        checkRegisterStatus((Long)o);
                    }

                    public void checkRegisterStatus(Long time) throws Exception {
                        // Each tick starts a separate request, whose subscription goes to
                        // addDisposable rather than to registerTimer.
                        mInteractor.checkAccount("")
                                .observeOn(ApiSchedulerHolder.getScheduler())
                                .subscribe(new SafeValueObserver<CheckResponse>() {
                                    @Override
                                    public void onSubscribed(Disposable d) {
                                        SettingPresenter.this.addDisposable(d);
                                    }

                                    @Override
                                    public void onValue(CheckResponse checkResponse) {
                                        Logger.info("dbg", "xrequest requestIsRegister : success");
                                        // A successful check stores isok as true and the returned
                                        // data under accessToken; polling keeps going afterwards.
                                        MmkvPrefs.getInstance().putBoolean("isok",true);
                                        MmkvPrefs.getInstance().putString("accessToken",checkResponse.getData());

                                    }

                                    @Override
                                    public void onCompatError(RxCompatException e) {
                                        super.onCompatError(e);
                                        // Any failed check disposes the timer, so polling ends at
                                        // the first error.
                                        if(registerTimer != null )registerTimer.dispose();
                                        MmkvPrefs.getInstance().putBoolean("isok",false);

                                        // A message containing 545684 shows a fixed text and also
                                        // clears the stored dhcpRandom value.
                                        if (!StringUtils.isEmpty((CharSequence) e.getMessage()) && e.getMessage().contains("545684")) {
                                            view.get().showToast("您的授权已转移至其他设备");
                                            MmkvPrefs.getInstance().putString("dhcpRandom", "");
                                        } else {
                                            view.get().showToast(e.getMessage());
                                        }
                                        // Called on every failure path, after the toast.
                                        view.get().isRunningOnTv();
                                    }
                                });
                    }


                });
    }

    @Override
    public void cancelRegisterPolling() {
        // Disposes but keeps the reference; startRegisterPolling disposes it again before
        // replacing it, which has no effect on an already disposed timer.
        if(registerTimer != null){
            Logger.info("dbg", "subscribe: cancelRegister ");
            registerTimer.dispose();

        }
    }
}
