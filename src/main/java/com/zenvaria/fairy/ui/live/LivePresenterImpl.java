/*
 * Drives the live-channel screen. It builds the column tree for the view from JSON cached in MMKV,
 * fetches favorite lists and previews through ApiService, and follows or unfollows channels. After
 * a follow or unfollow succeeds, it fetches the recommendation list again and starts the
 * home-screen sync tasks. The last column and channel ids are kept in AppSettings. Network
 * subscriptions are registered with add so the DefaultDisposableManager base can dispose them. The
 * favorite-list, preview and follow calls also take over the static MainActivity.disposable slot,
 * disposing whatever it held first. Results reach the view through a weak reference.
 */
package com.zenvaria.fairy.ui.live;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.bll.interactor.api.AppSettings;
import com.zenvaria.dal.entity.ChannelEntity;
import com.zenvaria.dal.entity.ColumnsEntity;
import com.zenvaria.dal.http.response.BaseHttpResponse;
import com.zenvaria.dal.http.response.ChannelListResponse;
import com.zenvaria.dal.http.response.ChannelLiveTreeResponse;
import com.zenvaria.dal.http.response.LivePreviewResponse;
import com.zenvaria.dal.http.response.RecommendListResponse;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.ui.base.disposable.DefaultDisposableManager;
import com.zenvaria.fairy.ui.homechannel.recommend.SyncChannelJobService;
import com.zenvaria.fairy.ui.homechannel.recommend.SyncProgramsJobService;
import com.zenvaria.fairy.ui.homechannel.recommend.model.MockDatabase;
import com.zenvaria.fairy.ui.homechannel.recommend.model.Subscription;
import com.zenvaria.fairy.ui.main.MainActivity;
import com.zenvaria.support.compat.SafeValueObserver;
import com.zenvaria.support.compat.subscriber.RxCompatException;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.notify.Notifier;
import com.lucky.lucky.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class LivePresenterImpl extends DefaultDisposableManager implements LiveContract.LivePresenter {
    @Inject AppSettings appSettings;
    @Inject ApiService apiService;
    /**
     * Holds only the latest favorite-list subscription, so cancelRequest stops that request and
     * leaves previews and follow calls running.
     */
    Disposable requestDisposable;

    /**
     * Id passed to the most recent loadPreview; it is only read by the log line, to show the
     * previous id next to the new one.
     */
    int lastLiveId;
    /**
     * -1 means no pending id. Each id is set when its request starts and goes back to -1 when the
     * opposite request succeeds, or when its own request fails or is disposed before it answers.
     */
    int pendingCollectId = -1;
    int pendingUncollectId = -1;
    Gson gson = new Gson();
    /**
     * A weak reference, so the presenter does not keep the view alive after the screen is gone.
     */
    private WeakReference<LiveContract.LiveView> viewRef;

    @Inject
    public LivePresenterImpl(Notifier view) {
        // The Notifier passed in must also be a LiveView; any other implementation fails this cast
        // with ClassCastException at construction.
        viewRef = new WeakReference<>((LiveContract.LiveView)view);
    }

    @Override
    public void loadChannelTree(Context context) {
        // Runs on a new thread. It reads the cached live tree and favorite-list JSON, prepends a
        // favorites column with id -1 and an "all" column with id 0, and emits the finished tree
        // once for the main thread to show.
        Observable.create((ObservableOnSubscribe<Object>) s -> {
            ChannelLiveTreeResponse data;
            String dataStr = MmkvPrefs.getInstance().getStringOrEmpty("ChannelLiveTreeResponse");
            data = new Gson().fromJson(dataStr, ChannelLiveTreeResponse.class);
            ChannelListResponse ChannelListResponseFavorite;
            String dataAddr = MmkvPrefs.getInstance().getStringOrEmpty("ChannelListResponse");
            ChannelListResponseFavorite = new Gson().fromJson(dataAddr, ChannelListResponse.class);

            ColumnsEntity columnsEntity = new ColumnsEntity();
            columnsEntity.setId(-1);
            columnsEntity.setCnName(context.getResources().getString(R.string.activity_detail_collect));
            columnsEntity.setEnName(context.getResources().getString(R.string.activity_detail_collect));
            columnsEntity.setTwName(context.getResources().getString(R.string.activity_detail_collect));
            columnsEntity.setTreeList(ChannelListResponseFavorite.getData().getList());
            // The favorites column goes in at index 0 first. The "all" column inserted at 0 later
            // pushes it to index 1, so the final order is all, favorites, then the cached columns.
            data.getData().add(0, columnsEntity);

            ColumnsEntity columnsEntity1 = new ColumnsEntity();
            columnsEntity1.setId(0);
            columnsEntity1.setCnName(context.getResources().getString(R.string.tips_all));
            columnsEntity1.setEnName(context.getResources().getString(R.string.tips_all));
            columnsEntity1.setTwName(context.getResources().getString(R.string.tips_all));

            List<ChannelEntity> resList=new ArrayList<>();
            // Starting at 1 skips the favorites column just inserted, so favorite channels do not
            // feed the "all" list. Each cached column's tree list is sorted in place, including
            // columns excluded just below.
            for (int i = 1; data.getData().size()>i; i++){
                Collections.sort(data.getData().get(i).getTreeList(), new ChannelEntity());
                if(data.getData().get(i).getPwd()==0) {//排除隐藏分组
                    for (int j = 0; data.getData().get(i).getTreeList().size() > j; j++) {
                        boolean isRepeatChannel = false;
                        // Duplicate check by channel id. Example: visible columns holding ids 3,1
                        // and 1,5 give 3, 1, 5, with channel 1 taken from the first column. This
                        // is quadratic in the total channel count.
                        for (int k = 0; resList.size() > k; k++) {
                            if (resList.get(k).getId() == data.getData().get(i).getTreeList().get(j).getId()) {
                                isRepeatChannel = true;
                                break;
                            }
                        }
                        if (!isRepeatChannel) {
                            resList.add(data.getData().get(i).getTreeList().get(j));
                        }
                    }
                }
            }
            // The merged list is sorted again with the ChannelEntity comparator, because joining
            // sorted columns does not give a sorted whole.
            Collections.sort(resList, new ChannelEntity());
            columnsEntity1.setTreeList(resList);
            data.getData().add(0, columnsEntity1);

            // onNext is the only signal sent, so the observer's onComplete does not run. An
            // exception thrown in this block reaches onError, which only logs.
            s.onNext(data);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Object>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                handleChannelTree((ChannelLiveTreeResponse) o);
            }
            public void handleChannelTree(@io.reactivex.annotations.NonNull ChannelLiveTreeResponse s){
                Log.e("jdoe","s === ："+s.getData().size());
                viewRef.get().showColumns(s.getData());
            }
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.e("jdoe", "SplashActivity ip onError：");
            }

            @Override
            public void onComplete() {
                Log.e("jdoe", "SplashActivity ip onComplete：");

            }
        });
    }

    @Override
    public void loadFavoriteList(int page) {
        // Disposes whatever request last took the shared slot, which may be a preview or follow
        // call, not only an earlier favorite list.
        if(MainActivity.disposable!=null){
            MainActivity.disposable.dispose();
        }
        apiService.getFavoriteChannelList(page)
                .observeOn(ApiSchedulerHolder.<ChannelListResponse>getScheduler())
                .subscribe(new SafeValueObserver<ChannelListResponse>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is stored in the shared slot, in requestDisposable and
                        // in the manager, so any of the three can cancel it.
                        MainActivity.disposable = d;
                        requestDisposable = d;
                        add(d);
                    }

                    @Override
                    public void onValue(ChannelListResponse value) {
                        Logger.info("jdoe", "xRequest requestFavoriteList:" + value.toString());

                        // The favorite list reaches the view as a ChannelPageInfoEntity through
                        // showChannelInfo.
                        viewRef.get().showChannelInfo(value.getData());
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                    }
                });
    }

    @Override
    public void cancelRequest() {
        if (requestDisposable != null){
            requestDisposable.dispose();
        }
    }

    @Override
    public void loadPreview(int channelId) {
        if(MainActivity.disposable!=null){
            MainActivity.disposable.dispose();
        }
        Logger.info("jdoe","onChannelTvShow:  requestPreview  liveId:"+channelId+",lastId:"+lastLiveId);
        // Assigned after the log line, so the log shows the previous id beside the new one.
        lastLiveId = channelId;
        apiService.getLivePreview(channelId)
                .observeOn(ApiSchedulerHolder.<LivePreviewResponse>getScheduler())
                .subscribe(new SafeValueObserver<LivePreviewResponse>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        MainActivity.disposable = d;
                        // Not stored in requestDisposable, so cancelRequest leaves preview
                        // requests running.
                        add(d);
                    }

                    @Override
                    public void onValue(LivePreviewResponse value) {
                        Logger.info("xrequest","requestPreview channelId："+channelId+"，---"+value.toString());
                        viewRef.get().showPreviews(value.getData());
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                    }
                });
    }


    /**
     * The last channel and column ids live only in AppSettings as channel code and columns; the
     * presenter keeps no copy of its own.
     */
    @Override
    public int getLastChannelId() {
        return appSettings.getChannelCode();
    }


    @Override
    public void setLastColumnId(int columnId) {
        appSettings.setColumns(columnId);
    }

    @Override
    public int getLastColumnId() {
        return appSettings.getColumns();
    }

    @Override
    public void setLastChannelId(int channelId) {
        appSettings.setChannelCode(channelId);
    }


    @Override
    public void setFavorite(int channelId, boolean collect) {
        // If the slot held an earlier follow or unfollow, disposing it here runs that request's
        // doOnDispose, which resets its pending id before the checks below.
        if(MainActivity.disposable!=null){
            MainActivity.disposable.dispose();
        }
        if (collect){
            // A follow that succeeded leaves pendingCollectId at its id. A repeat follow of that
            // channel returns here until an unfollow of any channel succeeds or a later follow
            // fails.
            if (pendingCollectId == channelId)
                return;

            pendingCollectId = channelId;
            apiService.followChannel(channelId)
                    .observeOn(ApiSchedulerHolder.<BaseHttpResponse>getScheduler())
                    .doOnDispose(() -> pendingCollectId = -1)
                    .subscribe(new SafeValueObserver<BaseHttpResponse>(){
                        @Override
                        public void onSubscribe(Disposable d) {
                            MainActivity.disposable = d;
                            add(d);
                        }

                        @Override
                        public void onValue(BaseHttpResponse value) {
                            // Success clears the pending unfollow id, so an unfollow of any
                            // channel can be sent again.
                            viewRef.get().showFavoriteState(channelId, collect);
                            pendingUncollectId = -1;
                            viewRef.get().showToast(FairyApplication.instance.getString(R.string.activity_detail_collectted));
                            // After each successful follow or unfollow, the recommendation list is
                            // fetched again.
                            refreshRecommendations();
                        }

                        @Override
                        public void onCompatError(RxCompatException e) {
                            super.onCompatError(e);
                            pendingCollectId = -1;
                        }
                    });

        } else {
            if (pendingUncollectId == channelId)
                return;

            pendingUncollectId = channelId;
            apiService.unfollowChannel(channelId).observeOn(ApiSchedulerHolder.<BaseHttpResponse>getScheduler())
                    .doOnDispose(() -> pendingUncollectId = -1)
                    .subscribe(new SafeValueObserver<BaseHttpResponse>(){
                        @Override
                        public void onSubscribe(Disposable d) {
                            MainActivity.disposable = d;
                            add(d);
                        }

                        @Override
                        public void onValue(BaseHttpResponse response) {
                            // The unfollow path mirrors the follow path: success clears the
                            // pending follow id, but no toast is shown here.
                            pendingCollectId = -1;
                            viewRef.get().showFavoriteState(channelId, collect);
                            refreshRecommendations();
                        }

                        @Override
                        public void onCompatError(RxCompatException e) {
                            super.onCompatError(e);
                            pendingUncollectId = -1;
                        }
                    });
        }

    }

    /**
     * Registered only with the manager and not with the shared MainActivity slot, so later follow
     * or preview calls do not cancel it.
     */
    public void refreshRecommendations() {
        apiService.getRecommendList().observeOn(ApiSchedulerHolder.<RecommendListResponse>getScheduler())
                .subscribe(new SafeValueObserver<RecommendListResponse>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onValue(RecommendListResponse response) {
                        String subN = JSON.toJSONString(response.getData());
                        Logger.debug("RecommendedList","获取的数据====="+ JSON.toJSONString(response.getData().getMovies()));

                        // Existing programs are deleted only when MockDatabase already holds
                        // subscriptions. The delete task is started before the new list is stored
                        // below.
                        if(MockDatabase.getSubscriptions().size()>0){
                            SyncProgramsJobService.DeleteProgramsTask deleteProgramsTask = new
                                    SyncProgramsJobService.DeleteProgramsTask(FairyApplication.instance);
                            deleteProgramsTask.execute();
                        }
                        // The list is stored under RecommendedList before initSubscription and the
                        // sync task run.
                        MmkvPrefs.getInstance().putString("RecommendedList",subN);
                        List<Subscription> subscriptionList = SyncChannelJobService.initSubscription(FairyApplication.instance);
                        // A sync is started only when initSubscription returns a non-empty list;
                        // null or empty skips it.
                        if(subscriptionList!=null&&subscriptionList.size()>0) {
                            SyncProgramsJobService.SyncProgramsTask syncProgramsTask = new SyncProgramsJobService.SyncProgramsTask(FairyApplication.instance);
                            syncProgramsTask.execute();
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        Logger.debug("RecommendedList",e.getMessage());
                        // The error message is shown to the user as a toast through the view.
                        viewRef.get().showToast(e.getMessage());
                    }

                    @Override
                    public void complete() {
                        super.complete();
                    }
                });
    }
}
