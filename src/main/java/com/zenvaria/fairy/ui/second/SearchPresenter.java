/*
 * Loads the lists behind the search and category screen and hands them to a view. Each network
 * method calls ApiService, observes on the ApiSchedulerHolder scheduler, registers its
 * subscription through the inherited addDisposable, and then calls the view's show, append or
 * toast methods. loadCategory puts three fixed entries at the head of the channel's type list
 * before the view sees it. buildFilterRows makes no network call: it parses stored JSON (the type
 * list from ApiService and the "filterjson" preference) into rows of choices, each led by an "all"
 * entry. The view is set in the constructor and mInteractor only afterwards by field injection, so
 * no method can work before injection has finished.
 */
package com.zenvaria.fairy.ui.second;

import android.content.Context;

import com.google.gson.Gson;
import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.dal.entity.FilterDataEntity;
import com.zenvaria.dal.entity.FilterRowEntity;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.dal.http.response.FilterInfoResponse;
import com.zenvaria.dal.http.response.ListFilmEntityResponse;
import com.zenvaria.dal.http.response.TypeListResponse;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.ui.base.disposable.DefaultDisposableManager;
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

public class SearchPresenter extends DefaultDisposableManager implements SecondContract.Presenter {

    /**
     * Held weakly, so the presenter does not keep the view alive; every callback reaches it
     * through get().
     */
    private WeakReference<SecondContract.View> view;

    /**
     * Set by SearchPresenterMembersInjector after the constructor runs, so it is null inside the
     * constructor.
     */
    @Inject
    ApiService mInteractor;

    @Inject
    public SearchPresenter(Notifier notifier) {
        // The injected Notifier must also implement SecondContract.View, or this cast throws
        // ClassCastException when the presenter is built.
        this.view = new WeakReference<>((SecondContract.View) notifier);
    }

    @Override
    public void loadCategory(Context context, int channelId) {

        // map comes after observeOn, so addSpecialEntries runs on the ApiSchedulerHolder scheduler
        // rather than on the thread that delivered the response.
        mInteractor.getTypeList(channelId)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .map(typeListResponse -> addSpecialEntries(context, channelId, typeListResponse))

                .subscribe(new SafeValueObserver<TypeListResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        // Hands the subscription to the inherited addDisposable, where it is held
                        // with the presenter's other requests.
                        SearchPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onValue(TypeListResponse response) {
                        // addSpecialEntries always sets data to a list of at least three entries,
                        // so this check passes whenever the map step ran.
                        if (response.getData() != null) {
                            view.get().showMovieTypes(response.getData());
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        // The view shows the error's own message text as a toast.
                        view.get().showToast(e.getMessage());
                    }
                });


    }

    // Prepends the filter, search and "all" entries to the type list
    private static TypeListResponse addSpecialEntries(Context context, int channelhd, TypeListResponse typeListResponse) throws Exception {
        // When the list is non-empty, the inserts below go into the response's own list object.
        List<MovieTypeInfoEntity> typeList = typeListResponse.getData();
        // A null or empty list is replaced by a new ArrayList before the inserts below. A non-empty list
        // is changed in place.
        if (typeListResponse.getData() == null || typeListResponse.getData().size() == 0) {
            typeList = new ArrayList<>();
        }


        MovieTypeInfoEntity search = new MovieTypeInfoEntity();
        // Search and filter both carry id -1, so they differ only in their names and their
        // positions.
        search.setId(-1);
        search.setCnName(context.getResources().getString(R.string.search));
        search.setEnName(context.getResources().getString(R.string.search));
        search.setTwName(context.getResources().getString(R.string.search));


        MovieTypeInfoEntity all = new MovieTypeInfoEntity();
        // Unlike the other two, the "all" entry carries the channel id passed in rather than -1.
        all.setId(channelhd);
        all.setCnName(context.getResources().getString(R.string.tips_all));
        all.setEnName(context.getResources().getString(R.string.tips_all));
        all.setTwName(context.getResources().getString(R.string.tips_all));

        // Each insert goes to index 0, so the order all, search, filter ends as [filter, search,
        // all, ...]; for example server types [A, B] become [filter, search, all, A, B].
        typeList.add(0, all);
        typeList.add(0, search);


        MovieTypeInfoEntity filter = new MovieTypeInfoEntity();
        filter.setId(-1);
        filter.setCnName(context.getResources().getString(R.string.filter));
        filter.setEnName(context.getResources().getString(R.string.filter));
        filter.setTwName(context.getResources().getString(R.string.filter));

        typeList.add(0, filter);

        // Needed when a new list was made above, since the response still holds the null or empty
        // one.
        typeListResponse.setData(typeList);
        return typeListResponse;
    }


    @Override
    public void loadCategoryPage(int channelId, int page) {
        // Calls the filter endpoint with -1 for type, area and year, the same id the "all" entries
        // in buildFilterRows carry; results go to showSearchResults, not showFilterResults.
        mInteractor.getFilmListByFilter(channelId, -1, -1, -1, page)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<ListFilmEntityResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        SearchPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onValue(ListFilmEntityResponse response) {
                        Logger.info("xRequest", "search page:" + page + ",response:" + response.toString());
                        // A result counts only if data is non-null and totalPage is above zero;
                        // for example data with totalPage 0 still gives the no-result toast.
                        if (response.getData() != null && response.getData().getTotalPage() > 0) {
                            view.get().showSearchResults(response.getData());
                        } else {
                            view.get().showToastRes(R.string.activity_search_no_result);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        // Errors go only to the base observer's handling; this method shows
                        // nothing to the view.
                        super.onCompatError(e);

                    }
                });
    }

    @Override
    public void searchMovies(String content, int page) {

        // Results go to appendMovies, where the other loaders call a show method.
        mInteractor.getFilmListByKeyword(page, content)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<ListFilmEntityResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        SearchPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onValue(ListFilmEntityResponse response) {
                        Logger.info("xRequest", "search response:" + response.toString());
                        // Same rule as the other loaders: null data or totalPage 0 gives the
                        // no-result toast.
                        if (response.getData() != null && response.getData().getTotalPage() > 0) {
                            view.get().appendMovies(response.getData());
                        } else {
                            view.get().showToastRes(R.string.activity_search_no_result);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);

                    }
                });
    }

    @Override
    public void loadFilteredMovies(int channelId, int typeId, int areaId, int year, int page) {

        Logger.info("dbg","requestMovieInfoByFilter channelId:" + channelId +",typeId:" + typeId+",areaId:" + areaId+",year:" + year+",page:" + page);
        // Passes the four ids straight through; the "all" entries from buildFilterRows supply -1
        // for column, type and area, and year entries supply 0.
        mInteractor.getFilmListByFilter(channelId, typeId, areaId, year, page)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<ListFilmEntityResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        SearchPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onValue(ListFilmEntityResponse response) {
                        Logger.info("xRequest", "search response:" + response.toString());
                        if (response.getData() != null && response.getData().getTotalPage() > 0) {
                            // Shown through showFilterResults, the only caller of that view method
                            // here.
                            view.get().showFilterResults(response.getData());
                        } else {
                            view.get().showToastRes(R.string.activity_search_no_result);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);

                    }
                });
    }

    @Override
    public void loadFilterRows(Context context, int id) {


        // Runs on the calling thread and makes no network call, since the rows are built from
        // stored data.
        view.get().showFilterRows(buildFilterRows(context, id));
    }

    /**
     * Returns one row when no filter data is stored or no channel matches id, and four rows
     * (column, type, area, year) otherwise; the first row is always the stored type list led by
     * "all".
     */
    public List<FilterRowEntity> buildFilterRows(Context context, int id) {

        List<FilterRowEntity> allEntityList = new ArrayList<>();


        // Gson returns null for null JSON, which the null check below turns into an empty list.
        String typeListJson = mInteractor.getTypeListJson();


        // One "all" object with id -1 is put at the head of every row, so the same instance sits
        // in up to four lists.
        MovieTypeInfoEntity all = new MovieTypeInfoEntity();
        all.setId(-1);
        all.setCnName(context.getResources().getString(R.string.tips_all));
        all.setEnName(context.getResources().getString(R.string.tips_all));
        all.setTwName(context.getResources().getString(R.string.tips_all));

        // Parsed afresh on each call, so the insert below does not pile up "all" entries across
        // calls.
        TypeListResponse typeListResponse = new Gson().fromJson(typeListJson, TypeListResponse.class);
        // A type list that is not stored, or stored without data, gives the "all" entry alone.
        List<MovieTypeInfoEntity> typeList = typeListResponse == null || typeListResponse.getData() == null
                ? new ArrayList<>() : typeListResponse.getData();
        // With no stored type list this row holds the "all" entry alone.
        typeList.add(0, all);

        allEntityList.add(new FilterRowEntity(typeList, context.getString(R.string.activity_search_filter_column)));

        // getStringOrEmpty keeps the input non-null, but parsing can still give null; the check
        // below covers a missing preference, a null data list and an empty one.
        String filterjson = MmkvPrefs.getInstance().getStringOrEmpty("filterjson");
        FilterInfoResponse filterInfoResponse = new Gson().fromJson(filterjson, FilterInfoResponse.class);
        if (filterInfoResponse == null || filterInfoResponse.getData() == null || filterInfoResponse.getData().isEmpty()) {
            return allEntityList;
        }
        List<FilterDataEntity> filterList = filterInfoResponse.getData();
        // A non-negative id picks the first filter entry whose channel id equals it; a negative id
        // uses the first entry of the list.
        if (id >= 0) {
            for (int i = 0; filterList.size() > i; i++) {
                if (filterList.get(i).getChannel().getId() == id) {

                    // Changes the freshly parsed entry's own type and area lists, so each call
                    // inserts "all" once.
                    filterList.get(i).getTypeList().add(0, all);
                    filterList.get(i).getAreaList().add(0, all);

                    allEntityList.add(new FilterRowEntity(filterList.get(i).getTypeList(), context.getString(R.string.activity_search_filter_type)));
                    allEntityList.add(new FilterRowEntity(filterList.get(i).getAreaList(), context.getString(R.string.activity_search_filter_area)));

                    List<MovieTypeInfoEntity> yearList = new ArrayList<>();
                    for (int j = 0; filterList.get(i).getYearList().size() > j; j++) {
                        // Each year value y becomes an entry with id 0 and the text "y" in all
                        // three name fields.
                        MovieTypeInfoEntity entity = new MovieTypeInfoEntity(0, "" + filterList.get(i).getYearList().get(j), "" + filterList.get(i).getYearList().get(j), "" + filterList.get(i).getYearList().get(j));
                        yearList.add(entity);
                    }

                    // Added after the loop so "all" leads the year row too.
                    yearList.add(0, all);
                    allEntityList.add(new FilterRowEntity(yearList, context.getString(R.string.activity_search_filter_time)));
                    // Stops at the first matching channel, so a later duplicate channel id is
                    // never used.
                    break;
                }

            }
        } else {
            // Index 0 exists here because the isEmpty check above has already returned on an empty
            // list.
            filterList.get(0).getTypeList().add(0, all);
            filterList.get(0).getAreaList().add(0, all);

            allEntityList.add(new FilterRowEntity(filterList.get(0).getTypeList(), context.getString(R.string.activity_search_filter_type)));
            allEntityList.add(new FilterRowEntity(filterList.get(0).getAreaList(), context.getString(R.string.activity_search_filter_area)));

            List<MovieTypeInfoEntity> yearList = new ArrayList<>();
            for (int j = 0; filterList.get(0).getYearList().size() > j; j++) {
                MovieTypeInfoEntity entity = new MovieTypeInfoEntity(0, "" + filterList.get(0).getYearList().get(j), "" + filterList.get(0).getYearList().get(j), "" + filterList.get(0).getYearList().get(j));
                yearList.add(entity);
            }
            yearList.add(0, all);
            allEntityList.add(new FilterRowEntity(yearList, context.getString(R.string.activity_search_filter_time)));
        }
        // Logs the built rows, whichever branch produced them.
        Logger.info("request", "filterByChannel：" + id + "，-----------"+allEntityList.toString());
        return allEntityList;
    }
}
