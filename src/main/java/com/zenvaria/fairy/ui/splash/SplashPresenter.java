/*
 * Runs the two start-up requests in the order the view drives. requestDeviceStatus appends its
 * answer or error text to the view and then calls onRequestDeviceStatus. requestDeviceStatusAt
 * runs the registration check: on success it stores the token and calls isRunningOnTv, and on
 * failure it passes the text built by failText to onDeviceFail. Both subscriptions are added to
 * the inherited disposable manager, and every view callback is skipped once the weakly held view
 * has been collected.
 */
package com.zenvaria.fairy.ui.splash;

import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.dal.http.response.BaseHttpResponse;
import com.zenvaria.dal.http.response.CheckResponse;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.ui.base.disposable.DefaultDisposableManager;
import com.zenvaria.support.compat.SafeValueObserver;
import com.zenvaria.support.compat.subscriber.RxCompatException;
import com.zenvaria.support.notify.Notifier;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * The start gate: asks the server for the device's random code (/device/dhcpRandom, shown after
 * "FromNet:"), then whether this device is registered (/device/isRegister). Only a success answer
 * leads on to the main screen; every refusal goes to the view with the server's code in the text.
 */
public class SplashPresenter extends DefaultDisposableManager implements SplashContract.Presenter {

    @Inject
    ApiService interactor;

    private final WeakReference<SplashContract.SplashView> view;

    @Inject
    public SplashPresenter(Notifier notifier) {
        // The injected Notifier must be the splash view, or the cast throws; the weak reference
        // lets a closed screen be collected.
        view = new WeakReference<>((SplashContract.SplashView) notifier);
    }

    @Override
    public void requestDeviceStatus() {
        interactor.sendRequest()
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onValue(BaseHttpResponse response) {
                        // The msg field of the answer is shown, not its data.
                        onNetInfo(response.getMsg());
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        // The registration check runs whatever this answer was.
                        onNetInfo(failText(e));
                    }
                });
    }

    /**
     * Both the success and the failure path end here, so each appends its text and then signals
     * the next step in the same way.
     */
    private void onNetInfo(String netInfo) {
        SplashContract.SplashView v = view.get();
        // If the view was collected after the request began, no text is appended and no next step
        // is signalled.
        if (v != null) {
            v.appendNetInfo(netInfo);
            v.onRequestDeviceStatus();
        }
    }

    @Override
    public void requestDeviceStatusAt(int index) {
        // index is not used, and the check is always sent with an empty string.
        interactor.checkAccount("")
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<CheckResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onValue(CheckResponse response) {
                        // The flag and the token are written before the view is told, so whatever
                        // the view starts next can already read them.
                        MmkvPrefs.getInstance().putBoolean("isok", true);
                        MmkvPrefs.getInstance().putString("accessToken", response.getData());
                        SplashContract.SplashView v = view.get();
                        if (v != null) {
                            v.isRunningOnTv();
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        // Nothing is written on failure, so any "isok" flag or token stored
                        // earlier stays as it was.
                        SplashContract.SplashView v = view.get();
                        if (v != null) {
                            v.onDeviceFail(failText(e));
                        }
                    }
                });
    }

    /** "code:message": SplashActivity routes on the code and on the message's own markers. */
    private static String failText(RxCompatException e) {
        // Code 403 with the message "expired" gives "403:expired".
        return e.getCode() + ":" + e.getMessage();
    }
}
