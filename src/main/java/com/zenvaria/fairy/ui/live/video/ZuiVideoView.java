/*
 * Live-TV player view that turns a channel id into a source list through LiveVideoPresenter, then
 * keeps a periodic heartbeat running for the chosen source and starts playback on the first
 * successful heartbeat. playChannelById asks for sources. showChannelSources, playChannelAt and
 * playSourceAt each pick a URL, cancel the running timer, send one heartbeat at once and start a
 * new timer. The timer callbacks read the shared fields sourceUrl and playState at each tick.
 * Injection happens in disableKeepScreenOn, which has to run before any play call.
 */
package com.zenvaria.fairy.ui.live.video;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.zenvaria.dal.entity.LiveSourceEntity;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.di.component.activity.ActivityComponent;
import com.zenvaria.fairy.di.component.activity.ActivityModule;
import com.zenvaria.fairy.di.component.activity.DaggerActivityComponent;
import com.zenvaria.support.lifecycle.Lifecycle;
import com.zenvaria.support.lifecycle.Releasable;
import com.zenvaria.support.notify.Notifier;
import com.zenvaria.support.log.Logger;
import com.zenvaria.xplayer.view.HqVideoLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ZuiVideoView extends HqVideoLayout implements VideoContracts.ChannelView {

    @Inject
    LiveVideoPresenter presenter;

    public static final String TAG = "ZuiVideoView";

    public ZuiVideoView(Context context) {
        super(context);
    }

    public ZuiVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Handle of the heartbeat timer; each start path disposes it and sets it to null first, so at
     * most one timer runs per view.
     */
    private Disposable disposable;

    /**
     * Stops only the timer; a heartbeat request already sent through the presenter is not
     * cancelled, and the field keeps its disposed handle.
     */
    public void stopHeartBeat() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void disableKeepScreenOn() {
        super.disableKeepScreenOn();
        {
            ActivityComponent activityComponent = DaggerActivityComponent.builder()
                    .userComponent(FairyApplication.instance.userComponent)
                    .activityModule(new ActivityModule(this))
                    .build();

            // The presenter is injected here, so any play method called before disableKeepScreenOn
            // finds presenter null.
            activityComponent.inject(this);

            presenter.attachView(this);

        }
    }


    ChannelListener listener;

    /**
     * 1 means the next successful heartbeat should start the player for sourceUrl; onHeartBeat
     * sets it to 0 afterwards, so later ticks only report.
     */
    int playState = 1;

    public interface ChannelListener {
        void onChannelChanged(int sourceSize, int channelIndex);

        void onPlayError();

        void onPlayStarted();
    }


    public String getSourceUrl() {
        return sourceUrl;
    }

    String sourceUrl;

    public void playChannelById(int channelId) {
        if (disposable != null) {
            disposable.dispose();
            // The old channel's timer stops before the source request; a new timer starts only
            // when showChannelSources receives the sources.
            disposable = null;
        }
        Logger.info("zxh", "playWithChannelCode  liveId:" + channelId);
        presenter.requestSourceUrl(channelId);
    }


    List<LiveSourceEntity> channelSources;

    /**
     * The index is 1-based: 1 selects element 0, 0 is ignored, and any index above the list size
     * throws IndexOutOfBoundsException.
     */
    public void playChannelAt(int index) {
        if (index == 0) return;
        if (channelSources != null) {

            if (channelSources.size() > 0) {
                LiveSourceEntity sourceEntity = channelSources.get(index - 1);
                sourceUrl = sourceEntity.getSourceUrl();
                // Resetting to 1 makes the first successful heartbeat for the new URL restart the
                // player.
                playState = 1;
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
                if (disposable == null) {
                    Logger.info("zxh", "accept PlayActivity url:" + sourceUrl);
                    // Sent at once because interval emits its first tick only after a full period.
                    presenter.requestHeartBeat(sourceUrl, playState);
                    // The period is FairyApplication.timeZoneOffset seconds; each tick reads
                    // sourceUrl and playState as they are at that moment, not at subscribe time.
                    disposable = Observable.interval(FairyApplication.timeZoneOffset, TimeUnit.SECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            playCurrentSource(aLong);
                        }

                        public void playCurrentSource(Long aLong) throws Exception {
                            Logger.info("zxh", "accept PlayActivity url:" + sourceUrl);
                            presenter.requestHeartBeat(sourceUrl, playState);
                        }
                    });
                }

                // The listener is dereferenced here without a check, so setOnChannelListener must
                // be called first.
                listener.onChannelChanged(channelSources.size(), index);
            } else {
                showToast("当前频道无可用播放线路...");
            }
        }

    }


    /**
     * Same steps as playChannelAt but without the index-0 guard, so 0 reaches get(-1) and throws
     * IndexOutOfBoundsException.
     */
    public void playSourceAt(int index) {

        if (channelSources != null) {

            if (channelSources.size() > 0) {
                LiveSourceEntity sourceEntity = channelSources.get(index - 1);
                sourceUrl = sourceEntity.getSourceUrl();
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
                playState = 1;
                if (disposable == null) {
                    Logger.info("zxh", "accept PlayActivity url:" + sourceUrl);
                    presenter.requestHeartBeat(sourceUrl, playState);
                    disposable = Observable.interval(FairyApplication.timeZoneOffset, TimeUnit.SECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            playCurrentSource(aLong);
                        }

                        public void playCurrentSource(Long aLong) throws Exception {
                            Logger.info("zxh", "accept PlayActivity url:" + sourceUrl);
                            presenter.requestHeartBeat(sourceUrl, playState);
                        }
                    });
                }

                listener.onChannelChanged(channelSources.size(), index);
            } else {
                showToast("当前频道无可用播放线路...");
            }
        }

    }


    public void setOnChannelListener(ChannelListener listener) {
        this.listener = listener;
    }


    @Override
    public void showToast(String message) {


    }

    @Override
    public void showToastRes(int resId) {

    }

    @Override
    public void showDialog(String message) {

    }

    @Override
    public void showDialogRes(int resId) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public Notifier addReleasable(Releasable releasable) {
        return null;
    }

    @Override
    public Notifier addLifecycle(Lifecycle lifecycle) {
        return null;
    }

    @Override
    @Nullable
    public Context getNotifierContext() {
        return null;
    }

    /**
     * Assumes a non-empty list; the presenter calls this only with one cached source or a server
     * list of size greater than zero.
     */
    @Override
    public void showChannelSources(List<LiveSourceEntity> channelSources) {
        this.channelSources = channelSources;
        sourceUrl = channelSources.get(0).getSourceUrl();

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        playState = 1;

        if (disposable == null) {

            Logger.info("zxh", "accept PlayActivity url:" + sourceUrl);
            Logger.info("ChannelDialog", "accept PlayActivity url:" + sourceUrl);

            presenter.requestHeartBeat(sourceUrl, playState);
            disposable = Observable.interval(FairyApplication.timeZoneOffset, TimeUnit.SECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    playCurrentSource(aLong);
                }

                public void playCurrentSource(Long aLong) throws Exception {
                    Logger.info("zxh", "accept PlayActivity url:" + sourceUrl);
                    presenter.requestHeartBeat(sourceUrl, playState);
                }
            });
        }
        // Reports index 1, which is the same 1-based numbering that playChannelAt and playSourceAt
        // accept.
        listener.onChannelChanged(channelSources.size(), 1);
    }

    @Override
    public void onHeartBeat(boolean success) {
        // Example: a new source sets playState to 1, and the first success calls release(), then
        // setDataSource(sourceUrl) and onPlayStarted, then sets 0. Later successes change nothing,
        // while a failure leaves 1 so the next successful tick still starts playback.
        if (success) {
            if (playState == 1) {
                // The current player is released before the new data source is set.
                release();
                Logger.info("zxh", "attachPlayerAndPlay onRequestHeartBeat ");
                setDataSource(sourceUrl);
                if (listener != null) {
                    listener.onPlayStarted();
                }
            }
            playState = 0;
        }
    }


    @Override
    public void onPlayerError(Throwable throwable) {
        // The parent handles the error first; only then is the listener told.
        super.onPlayerError(throwable);
        if (listener != null) {
            listener.onPlayError();
        }
    }

    /**
     * The state hooks stay empty: this view reacts only to heartbeat results and player errors.
     */
    @Override
    protected void onPlayingClearSmall() {
    }

    @Override
    protected void onPlayingClearFull() {
    }

    @Override
    protected void onPlayingShowSmall() {
    }

    @Override
    protected void onPlayingShowFull() {
    }

    @Override
    protected void onPreparedSmall() {
    }

    @Override
    protected void onPreparedFull() {
    }


    @Override
    protected void onPreparingSmall() {
    }

    @Override
    protected void onPreparingFull() {
    }

    @Override
    protected void onSeekingClearSmall() {
    }

    @Override
    protected void onSeekingClearFull() {
    }

    @Override
    protected void onSeekingShowSmall() {
    }

    @Override
    protected void onSeekingShowFull() {

    }

    @Override
    protected void onPausedSmall() {
    }

    @Override
    protected void onPausedFull() {
    }

    @Override
    protected void updateProgress(int progress) {
    }

}
