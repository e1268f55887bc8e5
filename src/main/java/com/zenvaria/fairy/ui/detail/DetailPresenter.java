/*
 * Loads a movie's details and episode sources for the detail view and toggles favorites. Each
 * server response is cached as JSON in MmkvPrefs under a key made of a fixed prefix and the movie
 * id. When cached movie info exists it is served alone; otherwise the info is fetched, cached and
 * shown. Sources load after the movie on both paths: a cached list is shown at once, and a network
 * request always follows, which can call showSourceList a second time. Each subscription is passed
 * to addDisposable, and errors reach the user as a toast through the view.
 */
package com.zenvaria.fairy.ui.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.bll.app.AppManager;
import com.zenvaria.dal.http.response.BaseHttpResponse;
import com.zenvaria.dal.http.response.MovieDetailEntityResponse;
import com.zenvaria.dal.http.response.VideoSourceListResponse;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.dal.util.LocaleHelper;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.ui.base.disposable.DefaultDisposableManager;
import com.zenvaria.support.compat.SafeValueObserver;
import com.zenvaria.support.compat.subscriber.RxCompatException;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.notify.Notifier;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class DetailPresenter extends DefaultDisposableManager implements DetailContract.Presenter {

    /**
     * Held weakly, so the presenter does not keep the activity reachable.
     */
    private WeakReference<DetailContract.DetailView> view;
    @Inject
    ApiService interactor;

    @Inject
    public DetailPresenter(Notifier presenterProvider) {
        // The injected Notifier is cast to the view interface, so it must be a DetailView such as
        // DetailActivity.
        this.view = new WeakReference<>((DetailContract.DetailView) presenterProvider);
    }

    @Override
    public void loadMovieInfo(int id) {
        String str = MmkvPrefs.getInstance().getStringOrEmpty("requestMovieInfo" + id);
        // With a cached response the server is not asked again, so the cached details are shown
        // until that entry is replaced.
        if (!TextUtils.isEmpty(str)) {
            MovieDetailEntityResponse response = new Gson().fromJson(str, MovieDetailEntityResponse.class);
            view.get().showMovieInfo(response.getData());

            // Here the sources follow the details directly; on the network path they follow in
            // complete().
            loadSourceList(id);
        } else {
            interactor.getMovieDetail(id)
                    .observeOn(ApiSchedulerHolder.getScheduler())
                    .subscribe(new SafeValueObserver<MovieDetailEntityResponse>() {

                        @Override
                        public void onSubscribed(Disposable d) {
                            DetailPresenter.this.addDisposable(d);
                        }

                        @Override
                        public void onValue(MovieDetailEntityResponse response) {
                            // The whole response is cached, not only its data, to match the type
                            // parsed back above.
                            String s = new Gson().toJson(response);
                            MmkvPrefs.getInstance().putString("requestMovieInfo" + id, s);

                            view.get().showMovieInfo(response.getData());
                        }

                        @Override
                        public void onCompatError(RxCompatException e) {
                            super.onCompatError(e);

                            view.get().showToast(e.getMessage());
                        }

                        @Override
                        public void complete() {
                            super.complete();

                            // Runs after the value has been handled, so the view has the movie
                            // before its sources.
                            loadSourceList(id);

                        }
                    });
        }
    }

    @Override
    public void loadSourceList(int id) {
        String str = MmkvPrefs.getInstance().getStringOrEmpty("requestSourceList" + id);
        // The cached list is shown first; the request below runs regardless and refreshes both the
        // cache and the view.
        if (!TextUtils.isEmpty(str)) {
            VideoSourceListResponse response = new Gson().fromJson(str, VideoSourceListResponse.class);
            view.get().showSourceList(response.getData());
        }

        // languageId() picks the language code sent with the request.
        interactor.getSourceList(languageId(), id).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new SafeValueObserver<VideoSourceListResponse>() {

            @Override
            public void onSubscribed(Disposable d) {
                DetailPresenter.this.addDisposable(d);
            }

            @Override
            public void onValue(VideoSourceListResponse data) {
                // A response without data is neither cached nor shown, so the earlier cache entry
                // stays.
                if (data.getData() != null) {

                    Logger.info("xrequest", "SourceListResponse:" + data.toString());
                    String s = new Gson().toJson(data);
                    MmkvPrefs.getInstance().putString("requestSourceList" + id, s);


                    view.get().showSourceList(data.getData());
                }
            }

            @Override
            public void onCompatError(RxCompatException e) {
                super.onCompatError(e);

                view.get().showToast(e.getMessage());
            }
        });
    }

    @Override
    public void setCollected(int id, boolean wasCollected) {
        // wasCollected false means the movie is being marked, so one favorite is added.
        if (!wasCollected) {
            interactor.markFavorite(id).observeOn(ApiSchedulerHolder
                    .getScheduler()).subscribe(new SafeValueObserver<BaseHttpResponse>() {
                @Override
                public void onSubscribed(Disposable d) {
                    DetailPresenter.this.addDisposable(d);
                }

                @Override
                public void onCompatError(RxCompatException e) {
                    super.onCompatError(e);

                    view.get().showToast(e.getMessage());
                }

                // Success needs no action, because the activity has already updated its icon.
                @Override
                public void onValue(BaseHttpResponse value) {

                }
            });
        } else {
            // Removal takes an array of ids, which here holds only this movie.
            int[] ids = new int[1];
            ids[0] = id;
            interactor.removeFavorites(ids)
                    .observeOn(ApiSchedulerHolder
                            .getScheduler()).subscribe(new SafeValueObserver<BaseHttpResponse>() {
                @Override
                public void onSubscribed(Disposable d) {
                    DetailPresenter.this.addDisposable(d);
                }

                @Override
                public void onCompatError(RxCompatException e) {
                    super.onCompatError(e);

                    view.get().showToast(e.getMessage());
                }

                @Override
                public void onValue(BaseHttpResponse value) {
                }
            });
        }
    }

    /**
     * Language code sent to the server, picked from the user's locale: 0 for simplified Chinese,
     * 2 for US, 1 for any other locale.
     */
    public static int languageId() {
        int language = 1;
        if (LocaleHelper.simplifiedChinese.equals(LocaleHelper.getUserLocale(AppManager.getInstance().getApplication()))) {
            language = 0;
        } else if (LocaleHelper.us.equals(LocaleHelper.getUserLocale(AppManager.getInstance().getApplication()))) {
            language = 2;
        }
        return language;
    }
}
