/*
 * Requests either the history list or the favourites list from ApiService, chosen by historyMode,
 * and reports the results to the view. Each request observes on the scheduler from
 * ApiSchedulerHolder and registers its Disposable with the inherited DefaultDisposableManager. On
 * error, each request runs the base handler and then shows the error message as a toast. The view
 * is held only through a WeakReference, and the mode has to be set before loadMovies, deleteMovie
 * or clearAll so they reach the matching endpoint.
 */
package com.zenvaria.fairy.ui.history;

import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.dal.http.response.BaseHttpResponse;
import com.zenvaria.dal.http.response.ListFilmEntityResponse;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.ui.base.disposable.DefaultDisposableManager;
import com.zenvaria.support.notify.Notifier;
import com.zenvaria.support.compat.SafeValueObserver;
import com.zenvaria.support.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class HistoryPresenter extends DefaultDisposableManager implements HistoryContract.Presenter {
    /**
     * Held weakly, so the presenter on its own does not keep the activity reachable.
     */
    private WeakReference<HistoryContract.HistoryView> viewRef;

    @Inject
    ApiService interactor;

    /**
     * Defaults to history; HistoryActivity sets it from its intent extra before making its first
     * request.
     */
    boolean historyMode = true;

    @Inject
    public HistoryPresenter(Notifier viewRef) {
        // The injected Notifier is cast to the history view, so it must implement
        // HistoryContract.HistoryView, or construction throws ClassCastException.
        this.viewRef = new WeakReference<>((HistoryContract.HistoryView) viewRef);
    }


    public void setHistoryMode(boolean historyMode) {
        this.historyMode = historyMode;
    }

    @Override
    public void loadMovies(int typeId,int page) {
        if(historyMode) {
            // The page number is passed through unchanged, and the response's data object becomes
            // the next page the view shows.
            interactor.getHistoryList(typeId,page).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(
                    new SafeValueObserver<ListFilmEntityResponse>() {
                        @Override
                        public void onSubscribed(Disposable disposable) {
                            HistoryPresenter.this.addDisposable(disposable);
                        }

                        @Override
                        public void onValue(ListFilmEntityResponse pageListMovieInfoEntityBaseHttpResponse) {
                            viewRef.get().showMovies(pageListMovieInfoEntityBaseHttpResponse.getData());
                        }

                        @Override
                        public void onCompatError(RxCompatException error) {
                            super.onCompatError(error);
                            viewRef.get().showToast(error.getMessage());
                        }
                    });
        } else {
            // Favourites mode uses the same callbacks, but against the favourite list endpoint.
            interactor.getFavoriteList(typeId,page).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(
                    new SafeValueObserver<ListFilmEntityResponse>() {
                        @Override
                        public void onSubscribed(Disposable disposable) {
                            HistoryPresenter.this.addDisposable(disposable);
                        }

                        @Override
                        public void onValue(ListFilmEntityResponse pageListMovieInfoEntityBaseHttpResponse) {
                            viewRef.get().showMovies(pageListMovieInfoEntityBaseHttpResponse.getData());
                        }

                        @Override
                        public void onCompatError(RxCompatException error) {
                            super.onCompatError(error);
                            viewRef.get().showToast(error.getMessage());
                        }
                    });
        }
    }

    @Override
    public void deleteMovie(int id) {
        // Both delete endpoints take an array of ids, so the single id is wrapped in a one-element
        // array.
        int[] targetIds = new int[]{id};
        if(historyMode) {
            interactor.deleteHistory(targetIds).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(
                    new SafeValueObserver<BaseHttpResponse>() {
                        @Override
                        public void onSubscribed(Disposable disposable) {
                            HistoryPresenter.this.addDisposable(disposable);
                        }

                        @Override
                        public void onValue(BaseHttpResponse blimResponse) {
                            viewRef.get().onMovieDeleted();
                        }

                        @Override
                        public void onCompatError(RxCompatException error) {
                            super.onCompatError(error);
                            viewRef.get().showToast(error.getMessage());
                        }
                    });
        } else {
            interactor.removeFavorites(targetIds).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(
                    new SafeValueObserver<BaseHttpResponse>() {
                        @Override
                        public void onSubscribed(Disposable disposable) {
                            HistoryPresenter.this.addDisposable(disposable);
                        }

                        @Override
                        public void onValue(BaseHttpResponse blimResponse) {
                            viewRef.get().onMovieDeleted();
                        }

                        @Override
                        public void onCompatError(RxCompatException error) {
                            super.onCompatError(error);
                            viewRef.get().showToast(error.getMessage());
                        }
                    });
        }
    }

    @Override
    public void clearAll(List<ListMovieInfoEntity> items) {
        // Both clear endpoints take no ids and work on the whole list; on success the view empties
        // its local items.
        if(historyMode) {
            interactor.clearHistory().observeOn(ApiSchedulerHolder.getScheduler()).subscribe(
                    new SafeValueObserver<BaseHttpResponse>() {
                        @Override
                        public void onSubscribed(Disposable disposable) {
                            HistoryPresenter.this.addDisposable(disposable);
                        }

                        @Override
                        public void onValue(BaseHttpResponse blimResponse) {
                            viewRef.get().clearMovies();
                        }

                        @Override
                        public void onCompatError(RxCompatException error) {
                            super.onCompatError(error);
                            viewRef.get().showToast(error.getMessage());
                        }
                    });
        } else {
            interactor.clearFavorites().observeOn(ApiSchedulerHolder.getScheduler()).subscribe(
                    new SafeValueObserver<BaseHttpResponse>() {
                        @Override
                        public void onSubscribed(Disposable disposable) {
                            HistoryPresenter.this.addDisposable(disposable);
                        }

                        @Override
                        public void onValue(BaseHttpResponse blimResponse) {
                            viewRef.get().clearMovies();
                        }

                        @Override
                        public void onCompatError(RxCompatException error) {
                            super.onCompatError(error);
                            viewRef.get().showToast(error.getMessage());
                        }
                    });
        }
    }
}
