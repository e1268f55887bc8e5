/*
 * Requests column types, review lists and playback heartbeats from ApiService and passes each
 * result to the back-screen view. Review items are sorted into seven lists by the weekday code of
 * their start time, padded with a placeholder when empty, and ordered from today backwards. All
 * three requests share one disposable field: subscribing any request disposes whatever
 * subscription that field held before. The view is reached through a weak reference built from the
 * Notifier given to the constructor, while the interactor is set later by field injection. No
 * request can run until that field injection has completed.
 */
package com.zenvaria.fairy.ui.back;

import android.content.Context;

import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.dal.http.response.ReviewDemandListResponse;
import com.zenvaria.dal.http.response.ReviewListResponse;
import com.zenvaria.dal.http.response.VideoHeartBeatResponse;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.ui.back.adapter.ReviewInfoVm;
import com.zenvaria.fairy.ui.base.disposable.DefaultDisposableManager;
import com.zenvaria.fairy.util2.DateUtils;
import com.zenvaria.support.compat.SafeValueObserver;
import com.zenvaria.support.compat.subscriber.RxCompatException;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.notify.Notifier;
import com.lucky.lucky.R;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads column types and per-weekday review lists, and reports playback heartbeats. Each
 * subscription is registered with add so the manager can dispose it.
 */
public class BackPresenter extends DefaultDisposableManager implements BackContract.Presenter {

    /**
     * Field-injected after the constructor returns, so it is still null inside the constructor.
     */
    @Inject
    ApiService interactor;
    /**
     * Held weakly so the presenter does not keep the screen alive; get() yields null once the view
     * has been collected.
     */
    private WeakReference<BackContract.BackView> view;
    /**
     * The latest subscription from any of the three requests; disposing it is how a new request
     * cancels one still pending.
     */
    Disposable disposable;

    @Inject
    public BackPresenter(Notifier notifier) {
        // The injected Notifier must also be a BackContract.BackView, otherwise this cast throws
        // ClassCastException.
        view = new WeakReference<>((BackContract.BackView) notifier);
    }

    @Override
    public void loadMovieTypes() {
        // observeOn comes before map here, so the list conversion runs on the API scheduler
        // together with the callbacks.
        interactor.getReviewList()
                .observeOn(ApiSchedulerHolder.getScheduler())
                .<List<MovieTypeInfoEntity>>map(BackPresenter::toMovieTypeList)
                .subscribe(new SafeValueObserver<List<MovieTypeInfoEntity>>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        // This also cancels a pending review-list load or heartbeat, since all
                        // three requests use this one field.
                        if (null != BackPresenter.this.disposable) BackPresenter.this.disposable.dispose();
                        BackPresenter.this.disposable = disposable;
                        add(disposable);
                    }

                    @Override
                    public void onValue(List<MovieTypeInfoEntity> responses) {
                        // Logs only the count of converted entries.
                        Logger.info("onFocusChange", " MovieTypeInfoEntity：" + responses.size());
                        view.get().onMovieTypesLoaded(responses);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                    }
                });
    }

    /**
     * Returns a raw List so the typed map call above can treat it as List<MovieTypeInfoEntity>.
     * Entries keep the server's order, and an empty data list yields an empty result.
     */
    private static List toMovieTypeList(ReviewListResponse reviewResponse) throws Exception {
        List<MovieTypeInfoEntity> infoEntities = new ArrayList<>();
        List<ReviewListResponse.DataBean> movieTypeInfos = reviewResponse.getData();
        for (int i = 0; movieTypeInfos.size() > i; i++) {
            // The column id comes first, then the item name is passed for each of the three
            // remaining constructor arguments.
            MovieTypeInfoEntity entity = new MovieTypeInfoEntity(movieTypeInfos.get(i).getVideoColumnId(), movieTypeInfos.get(i).getName(),movieTypeInfos.get(i).getName(), movieTypeInfos.get(i).getName());
            infoEntities.add(entity);
        }
        return infoEntities;
    }

    @Override
    public void loadReviewDemands(Context context, int selectedTypeId) {
        // Here map precedes observeOn, so the grouping work runs on the thread the request emits
        // on and only delivery moves to the API scheduler. The Context is captured for the
        // placeholder title.
        interactor.getReviewDemandList(selectedTypeId)
                .<List<List<ReviewInfoVm>>>map(reviewDemandListResponse -> buildReviewGroups(context, reviewDemandListResponse))
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<List<List<ReviewInfoVm>>>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        if (null != BackPresenter.this.disposable) BackPresenter.this.disposable.dispose();
                        BackPresenter.this.disposable = disposable;
                        add(disposable);
                    }

                    @Override
                    public void onValue(List<List<ReviewInfoVm>> reviewInfoVms) {
                        // Always receives seven lists when today's weekday code is "1" to "7", and
                        // none of them is empty.
                        view.get().onReviewGroupsLoaded(reviewInfoVms);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                    }
                });
    }

    /**
     * Groups items into seven lists by the weekday code "1" to "7" of their start time. The lists
     * are returned starting with today's code and counting down with wraparound. For example, if
     * today's code is "3", the order is lists 3, 2, 1, 7, 6, 5, 4. If today's code is "1", the
     * order is 1, 7, 6, 5, 4, 3, 2. Items keep the server's order within each list.
     */
    private static List buildReviewGroups(Context context, ReviewDemandListResponse reviewDemandListResponse) throws Exception {
        Logger.info("dev", "requestReviewDemandList response: size" + reviewDemandListResponse.getData().size());
        Logger.info("dev", "requestReviewDemandList response:" + reviewDemandListResponse.toString());
        // Raw types let this list of lists be returned as List<List<ReviewInfoVm>> through an
        // unchecked conversion.
        List<List> listList = new ArrayList<>();
        List<ReviewDemandListResponse.DataBean> reviewDemands = reviewDemandListResponse.getData();

        List<ReviewInfoVm> listOne = new ArrayList<>();
        List<ReviewInfoVm> listTwo = new ArrayList<>();
        List<ReviewInfoVm> listThree = new ArrayList<>();
        List<ReviewInfoVm> listFour = new ArrayList<>();
        List<ReviewInfoVm> listFive = new ArrayList<>();
        List<ReviewInfoVm> listSix = new ArrayList<>();
        List<ReviewInfoVm> listSeven = new ArrayList<>();
        for (int i = 0; reviewDemands.size() > i; i++) {
            ReviewInfoVm reviewInfoVm = new ReviewInfoVm(reviewDemands.get(i));
            // The parsed start time decides both the title's time text and which weekday list the
            // item joins.
            reviewInfoVm.setTimeStart(DateUtils.parseTime(reviewInfoVm.getModel().getBeginTime()));
            // The title is the formatted start time, two spaces, then the program name.
            reviewInfoVm.setTitle(DateUtils.formatHourMinute(reviewInfoVm.getTimeStart()) + "  " + reviewInfoVm.getModel().getName());
            // getWeekdayCode is re-evaluated in each branch. An item whose code matches none of
            // "1" to "7" joins no list and is dropped.
            if (DateUtils.getWeekdayCode(reviewInfoVm.getTimeStart()).equals("1")) {
                listOne.add(reviewInfoVm);
            } else if (DateUtils.getWeekdayCode(reviewInfoVm.getTimeStart()).equals("2")) {
                listTwo.add(reviewInfoVm);
            } else if (DateUtils.getWeekdayCode(reviewInfoVm.getTimeStart()).equals("3")) {
                listThree.add(reviewInfoVm);
            } else if (DateUtils.getWeekdayCode(reviewInfoVm.getTimeStart()).equals("4")) {
                listFour.add(reviewInfoVm);
            } else if (DateUtils.getWeekdayCode(reviewInfoVm.getTimeStart()).equals("5")) {
                listFive.add(reviewInfoVm);
            } else if (DateUtils.getWeekdayCode(reviewInfoVm.getTimeStart()).equals("6")) {
                listSix.add(reviewInfoVm);
            } else if (DateUtils.getWeekdayCode(reviewInfoVm.getTimeStart()).equals("7")) {
                listSeven.add(reviewInfoVm);
            }
        }
        //补充虚拟无频道回看数据
        ReviewInfoVm reviewInfoVm = new ReviewInfoVm(null);
        // The placeholder has a null model and only a title; one shared instance goes into every
        // empty list, so any change to it shows on all those days.
        reviewInfoVm.setTitle(context.getString(R.string.noavailable));

        // After these checks every list holds either real items or exactly the placeholder.
        if (listOne.size() == 0) {
            listOne.add(reviewInfoVm);
        }
        if (listTwo.size() == 0) {
            listTwo.add(reviewInfoVm);
        }
        if (listThree.size() == 0) {
            listThree.add(reviewInfoVm);
        }
        if (listFour.size() == 0) {
            listFour.add(reviewInfoVm);
        }
        if (listFive.size() == 0) {
            listFive.add(reviewInfoVm);
        }
        if (listSix.size() == 0) {
            listSix.add(reviewInfoVm);
        }
        if (listSeven.size() == 0) {
            listSeven.add(reviewInfoVm);
        }

        // The current time is read once, so every branch test below compares against the same
        // instant.
        long timeStamp = System.currentTimeMillis();
        // If today's code matches none of the seven values, listList stays empty and the view
        // receives no groups.
        if (DateUtils.getWeekdayCode(timeStamp).equals("1")) {
            listList.add(listOne);
            listList.add(listSeven);
            listList.add(listSix);
            listList.add(listFive);
            listList.add(listFour);
            listList.add(listThree);
            listList.add(listTwo);
        } else if (DateUtils.getWeekdayCode(timeStamp).equals("2")) {
            listList.add(listTwo);
            listList.add(listOne);
            listList.add(listSeven);
            listList.add(listSix);
            listList.add(listFive);
            listList.add(listFour);
            listList.add(listThree);

        } else if (DateUtils.getWeekdayCode(timeStamp).equals("3")) {
            listList.add(listThree);
            listList.add(listTwo);
            listList.add(listOne);
            listList.add(listSeven);
            listList.add(listSix);
            listList.add(listFive);
            listList.add(listFour);
        } else if (DateUtils.getWeekdayCode(timeStamp).equals("4")) {
            listList.add(listFour);
            listList.add(listThree);
            listList.add(listTwo);
            listList.add(listOne);
            listList.add(listSeven);
            listList.add(listSix);
            listList.add(listFive);
        } else if (DateUtils.getWeekdayCode(timeStamp).equals("5")) {
            listList.add(listFive);
            listList.add(listFour);
            listList.add(listThree);
            listList.add(listTwo);
            listList.add(listOne);
            listList.add(listSeven);
            listList.add(listSix);
        } else if (DateUtils.getWeekdayCode(timeStamp).equals("6")) {
            listList.add(listSix);
            listList.add(listFive);
            listList.add(listFour);
            listList.add(listThree);
            listList.add(listTwo);
            listList.add(listOne);
            listList.add(listSeven);
        } else if (DateUtils.getWeekdayCode(timeStamp).equals("7")) {
            listList.add(listSeven);
            listList.add(listSix);
            listList.add(listFive);
            listList.add(listFour);
            listList.add(listThree);
            listList.add(listTwo);
            listList.add(listOne);
        }
        // Logs the assembled groups after ordering.
        Logger.info("dev", "requestReviewDemandList listList:" + listList.toString());
        return listList;
    }

    @Override
    public void sendHeartBeat(int source, long epgId, String channelId, int timestamp, int rtsp) {
        // The channel id and timestamp form the request. On success, the response's isData flag is
        // what the view receives as onPlayUrlResult.
        interactor.reportPlayback(channelId, timestamp)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<VideoHeartBeatResponse>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        // A heartbeat likewise disposes any pending column or review-list load
                        // held in the shared field.
                        if (null != BackPresenter.this.disposable) BackPresenter.this.disposable.dispose();
                        BackPresenter.this.disposable = disposable;
                        add(disposable);
                    }

                    @Override
                    public void onValue(VideoHeartBeatResponse BaseResult) {
                        view.get().onPlayUrlResult(BaseResult.isData());
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                    }
                });
    }
}
