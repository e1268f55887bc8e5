/*
 * Fetches the playable sources for a live channel and sends playback heartbeats, passing each
 * result to a ChannelView. requestSourceUrl first looks the channel up in AppManager and, on a
 * hit, builds a one-entry source list with no network call; otherwise it asks ApiService. Both
 * request methods keep their subscription in the static MainActivity.disposable and dispose the
 * one already there first. As a result, a new request cancels whichever request was started last,
 * whether a source list or a heartbeat. Each subscription is also handed to add() of the
 * DefaultDisposableManager parent.
 */
package com.zenvaria.fairy.ui.live.video;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.dal.entity.ChannelEntity;
import com.zenvaria.dal.entity.LiveSourceEntity;
import com.zenvaria.dal.http.response.LiveSourceListResponse;
import com.zenvaria.dal.http.response.VideoHeartBeatResponse;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.ui.base.disposable.DefaultDisposableManager;
import com.zenvaria.fairy.ui.main.MainActivity;
import com.zenvaria.support.notify.Notifier;
import com.zenvaria.support.compat.SafeValueObserver;
import com.zenvaria.support.compat.subscriber.RxCompatException;
import com.zenvaria.support.log.Logger;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LiveVideoPresenter extends DefaultDisposableManager implements VideoContracts.SourceRequester {
    /**
     * Set by LiveVideoPresenter_MembersInjector after the constructor returns, so it is null
     * inside the constructor and usable only once injection has run.
     */
    @Inject
    ApiService interactor;

    /**
     * Weak, so the presenter does not keep the view alive. After the view is collected, get()
     * returns null, and some callbacks dereference it without a check.
     */
    private WeakReference<VideoContracts.ChannelView> viewRef;


    @Inject
    public LiveVideoPresenter(Notifier view) {
        // The cast runs once, here; a Notifier that is not a ChannelView fails at construction
        // with ClassCastException.
        this.viewRef = new WeakReference<>((VideoContracts.ChannelView) view);
    }


    @Override
    public void requestSourceUrl(final int liveId) {

        // The handle is static, so this cancels the last request started by any presenter
        // instance, heartbeat or source list, before a new one begins.
        if (MainActivity.disposable != null) {
            MainActivity.disposable.dispose();
        }
        Logger.info("zxh", "requestSourceUrl  :" + liveId);
        Logger.info("ChannelDialog", "requestSourceUrl  :" + liveId);

        // A cached channel wins over the server, so a hit never reaches
        // interactor.getLiveSourceList.
        ChannelEntity currentChannel = AppManager.getInstance().getChannel(liveId);
        if (currentChannel != null) {

            Logger.info("ChannelDialog", "currentChannel  :" + currentChannel.toString());

            Logger.info("zxh", "local database currentChannel" + currentChannel.toString());
            // The cached channel becomes a list of exactly one source with type 1, so the view
            // sees size 1 and plays that URL.
            List<LiveSourceEntity> channelSources = new ArrayList<>();
            LiveSourceEntity sourceEntity = new LiveSourceEntity();
            sourceEntity.setLiveId(currentChannel.getId());
            sourceEntity.setSort("" + currentChannel.getSort());
            sourceEntity.setSourceUrl(currentChannel.getSourceUrl());
            sourceEntity.setType(1);
            channelSources.add(sourceEntity);
            // In this branch the view is called synchronously on the caller's thread; the remote
            // branch delivers on the ApiSchedulerHolder scheduler instead.
            viewRef.get().showChannelSources(channelSources);

            add(MainActivity.disposable);
        } else {
            Logger.info("zxh", "====local ==== database is not find");
            interactor.getLiveSourceList(liveId)
                    .observeOn(ApiSchedulerHolder.getScheduler())
                    .subscribe(new SafeValueObserver<LiveSourceListResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Storing the handle lets the next requestSourceUrl or
                            // requestHeartBeat cancel this request while it is still pending.
                            MainActivity.disposable = d;
                            add(d);
                        }

                        @Override
                        public void onValue(LiveSourceListResponse response) {

                            Logger.info("xrequest", "LiveSourceListResponse liveId：" + liveId + "，---" + response.toString());
                            Logger.info("ChannelDialog", "LiveSourceListResponse liveId：" + liveId + "，---" + response.toString());
                            // Null or empty data is dropped without any callback, so the view
                            // keeps its previous sources and heartbeat timer.
                            if (response.getData() != null) {
                                VideoContracts.ChannelView view = viewRef.get();
                                if (response.getData().size() > 0 && view != null) {
                                    view.showChannelSources(response.getData());
                                }
                            }
                        }

                        @Override
                        public void onCompatError(RxCompatException e) {

                            Logger.info("zxh", "requestSourceUrl  onErrorCompat :" + e);

                            // Only logs, then falls back to SafeValueObserver's own handling; the
                            // view is not told the request failed.
                            super.onCompatError(e);


                        }

                    });
        }
    }


    @Override
    public void requestHeartBeat(final String sourceUrl, int playType) {


        // Same cancellation as in requestSourceUrl, so sending a heartbeat also cancels a pending
        // source-list request.
        if (MainActivity.disposable != null) {
            MainActivity.disposable.dispose();
        }
        interactor.reportPlayback(sourceUrl, playType)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<VideoHeartBeatResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        MainActivity.disposable = d;
                        add(d);
                    }

                    @Override
                    public void onValue(VideoHeartBeatResponse response) {
                        VideoContracts.ChannelView view = viewRef.get();
                        // The boolean from response.isData() is what ZuiVideoView uses to decide
                        // whether to start playback.
                        if (view != null) view.onHeartBeat(response.isData());
                        Logger.info("xrequest", "requestHeart liveId：" + sourceUrl + "，---" + response.toString());
                        Logger.info("ChannelDialog", "requestHeart liveId：" + sourceUrl + "，---" + response.toString());
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {

                        super.onCompatError(e);

                    }

                });
    }

}
