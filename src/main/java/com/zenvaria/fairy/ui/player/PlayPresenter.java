/*
 * Sends playback heartbeats for the player screen. requestHeartBeat calls the ApiService, observes
 * the reply on the shared API scheduler and registers the subscription with the inherited
 * disposable manager. It then passes the response's data flag to the view. The view is held
 * weakly, and the interactor is set by field injection after construction, so requests work only
 * once injection has finished.
 */
package com.zenvaria.fairy.ui.player;

import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.dal.http.response.VideoHeartBeatResponse;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.ui.base.disposable.DefaultDisposableManager;
import com.zenvaria.support.compat.SafeValueObserver;
import com.zenvaria.support.compat.subscriber.RxCompatException;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.notify.Notifier;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class PlayPresenter extends DefaultDisposableManager implements PlayerContract.PlayerPresenter {


    /**
     * A weak reference does not by itself keep the player view reachable.
     */
    private WeakReference<PlayerContract.PlayerView> view;

    @Inject
    ApiService interactor;

    @Inject
    public PlayPresenter(Notifier view) {
        // The Notifier is cast to PlayerView here, so any other kind of Notifier fails with a
        // ClassCastException when the presenter is constructed.
        this.view = new WeakReference<>((PlayerContract.PlayerView) view);
    }


    @Override
    public void requestHeartBeat(int vodid, long duration, String code, int type, int demandId) {

        Logger.info("requestHeartBeat", "play============ demandId: " + demandId + ",url:" + code + ",type:" + type + ",id:" + demandId);
        interactor.sendHeartBeat(vodid, duration, code, type, demandId)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<VideoHeartBeatResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        // Giving the Disposable to the manager lets this request be cancelled
                        // together with the presenter's other subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(VideoHeartBeatResponse s) {
                        Logger.info("requestHeartBeat", "play============ "+s.toString());
                        // Only the boolean data flag reaches the view; the full response is only
                        // logged.
                        view.get().showHeartBeat(s.isData());
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        // The base handling runs first and then the message is logged; the view is
                        // not told about the failure.
                        super.onCompatError(e);
                        Logger.info("requestHeartBeat", "play===error========= "+e.getMessage());
                    }
                });
    }

}
