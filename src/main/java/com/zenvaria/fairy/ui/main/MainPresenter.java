/*
 * Fetches the home screen's data through ApiService and either hands each answer to the view or
 * writes it to MmkvPrefs under a fixed key for other screens to read. Every call goes through
 * request, which delivers on the API scheduler, registers the subscription with the inherited
 * disposable manager and toasts the error message on failure. loadMainData starts all of its
 * requests at once, so their answers arrive in no fixed order.
 */
package com.zenvaria.fairy.ui.main;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.dal.http.response.AttentionResponse;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.ui.base.disposable.DefaultDisposableManager;
import com.zenvaria.fairy.ui.detail.DetailPresenter;
import com.zenvaria.fairy.util3.AppInfo;
import com.zenvaria.support.compat.SafeValueObserver;
import com.zenvaria.support.compat.subscriber.RxCompatException;
import com.zenvaria.support.notify.Notifier;
import com.lucky.lucky.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

/**
 * Home screen data. Besides what the screen shows, it caches what other screens read: the top
 * channels ("typejson") and filter criteria ("filterjson") for the filter rows, the live tree and
 * favourite channels for the live screen, and the recommendations for the TV home channels.
 */
public class MainPresenter extends DefaultDisposableManager implements MainContract.Presenter {
    /**
     * Held weakly, so the presenter does not keep a closed screen alive.
     */
    private WeakReference<MainContract.MainView> view;

    @Inject
    ApiService interactor;

    @Inject
    public MainPresenter(Notifier notifier) {
        // The injected Notifier is the view itself; the cast throws ClassCastException if it is
        // not a MainView.
        this.view = new WeakReference<>((MainContract.MainView) notifier);
    }

    @Override
    public void loadMainData() {
        // None of these requests waits for another, so no callback here may rely on an earlier one
        // having finished.
        loadMovieTypes();
        request(interactor.getFilterInfo(), r -> MmkvPrefs.getInstance().putString("filterjson", new Gson().toJson(r)));
        request(interactor.getRecommend(), r -> view.get().showMovies(r.getData()));
        request(interactor.getSystemMessages(), r -> {
            StringBuilder tips = new StringBuilder();
            for (AttentionResponse.DataBean tip : r.getData()) {
                // Each tip becomes title, a full-width colon and the content, followed by four
                // spaces; trim removes the last spaces, so two tips read "A：x    B：y".
                tips.append(tip.getTitle()).append("：").append(tip.getContent()).append("    ");
            }
            view.get().showTips(tips.toString().trim());
        });
        request(interactor.getExpireDay(), r -> view.get().showVipTime(r.getData()));
        checkUpdate();
        loadLiveChannel();
    }

    /**
     * The top channels are cached as the server sends them; the live (-1) and catch-up (-2)
     * entries are added for the home row only, so they never become filter columns.
     */
    @Override
    public void loadMovieTypes() {
        request(interactor.getTypeList(0), r -> {
            MmkvPrefs.getInstance().putString("typejson", new Gson().toJson(r));
            List<MovieTypeInfoEntity> types = r.getData();
            String live = FairyApplication.instance.getString(R.string.main_type_live);
            String back = FairyApplication.instance.getString(R.string.main_type_back);
            // Inserting -2 at the head and then -1 at the head gives live, catch-up, then the
            // server's channels, for example [-1, -2, 5, 8]. The server's list itself is changed
            // in place.
            types.add(0, new MovieTypeInfoEntity(-2, back, back, back));
            types.add(0, new MovieTypeInfoEntity(-1, live, live, live));
            view.get().showTypes(types);
        });
    }

    @Override
    public void loadRecommendedList() {
        request(interactor.getRecommendList(), r -> {
            // This key is written with fastjson and holds only the data list, while the other keys
            // hold whole responses written by Gson.
            MmkvPrefs.getInstance().putString("RecommendedList", JSON.toJSONString(r.getData()));
            view.get().onRecommendedListLoaded(r.getData());
        });
    }

    @Override
    public void requestPlaySources(int id, String title) {
        // id and title are passed through to the callback so the view knows which item the sources
        // belong to.
        request(interactor.getSourceList(DetailPresenter.languageId(), id),
                r -> view.get().onPlaySourcesReady(id, title, r.getData()));
    }

    @Override
    public void checkUpdate() {
        request(interactor.getUpdateInfo(), r -> {
            // No dialog appears when the server sends no data or a version code that is not
            // higher: a server code of 12 against an installed 12 shows nothing.
            if (r.getData() != null && r.getData().getVersionCode() > AppInfo.getVersionCode(FairyApplication.instance)) {
                view.get().showUpdateDialog(r);
            }
        });
    }

    @Override
    public void loadLiveChannel() {
        // Both answers are stored whole for the live screen and never reach the view; a failure
        // still shows a toast through request.
        request(interactor.getChannelLiveTree(), r -> MmkvPrefs.getInstance().putString("ChannelLiveTreeResponse", new Gson().toJson(r)));
        request(interactor.getFavoriteChannelList(1), r -> MmkvPrefs.getInstance().putString("ChannelListResponse", new Gson().toJson(r)));
    }

    private <T> void request(Observable<T> observable, Consumer<T> onValue) {
        // observeOn moves only the delivery of answers; where the request itself runs is set by
        // the observable that ApiService returns.
        observable.observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<T>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        // The subscription goes to the inherited manager so it can be disposed
                        // together with the presenter's other requests.
                        add(d);
                    }

                    @Override
                    public void onValue(T value) {
                        // Consumer.accept may throw a checked exception, which onValue cannot
                        // declare, so it is rethrown wrapped in a RuntimeException.
                        try {
                            onValue.accept(value);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        // The base error handling runs first; then the message is shown as a
                        // toast.
                        super.onCompatError(e);
                        view.get().showToast(e.getMessage());
                    }
                });
    }
}
