/*
 * Backs a movie list screen: it requests type lists and film pages through the injected
 * ApiService, shapes the replies and pushes them to a view held through a weak reference. Every
 * network call follows one pattern. The stream is observed on the scheduler from
 * ApiSchedulerHolder, and its subscription goes to the inherited add. Replies with data reach a
 * view callback, and empty ones bring a no-result toast. Type lists gain local entries (filter,
 * search, all) before display, and filter rows are built synchronously from the cached type-list
 * JSON and the "filterjson" preference. apiService is set by field injection after construction,
 * so no request method may run before that injection finishes.
 */
package com.zenvaria.fairy.ui.list;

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
import com.zenvaria.support.notify.Notifier;
import com.zenvaria.support.compat.SafeValueObserver;
import com.zenvaria.support.compat.subscriber.RxCompatException;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class ListPresenter extends DefaultDisposableManager implements ListContract.Presenter {

    /**
     * Package-private so the members injector can assign it directly; it stays null until that
     * injection runs.
     */
    @Inject
    ApiService apiService;

    /**
     * Weak so the presenter does not keep the view reachable; each callback reads it through get()
     * at the moment a result is delivered.
     */
    private WeakReference<ListContract.ListView> view;

    /**
     * Set while a loadMovies request is in flight. Only loadMovies reads it, and both its value
     * and error paths clear it; searchMovies and loadFilteredMovies ignore it.
     */
    boolean loading = false;

    @Inject
    public ListPresenter(Notifier view) {
        // The injected Notifier must also implement ListView, or this cast throws
        // ClassCastException. apiService is field-injected after this constructor, so it is still
        // null here.
        this.view = new WeakReference<>((ListContract.ListView) view);
    }

    /**
     * Either builds a fixed list locally or fetches the channel's types and adds the defaults
     * inside the stream, so the view receives the finished list in a single onMovieTypesLoaded
     * call.
     */
    @Override
    public void loadMovieTypes(Context context, int channelId) {
        // This channel only gets the local search and filter entries, no type list request
        if (channelId == 1314){
            TypeListResponse response = new TypeListResponse();
            List<MovieTypeInfoEntity> data = new ArrayList<>();
            MovieTypeInfoEntity search = new MovieTypeInfoEntity();
            search.setId(-1);
            search.setCnName(context.getResources().getString(R.string.search));
            search.setEnName(context.getResources().getString(R.string.search));
            search.setTwName(context.getResources().getString(R.string.search));
            // Both entries go to index 0, so filter ends up before search: [filter, search]. Both
            // carry id -1, so the view can only tell them apart by position or name.
            data.add(0,search);

            MovieTypeInfoEntity filter = new MovieTypeInfoEntity();
            filter.setId(-1);
            filter.setCnName(context.getResources().getString(R.string.filter));
            filter.setEnName(context.getResources().getString(R.string.filter));
            filter.setTwName(context.getResources().getString(R.string.filter));
            data.add(0,filter);

            response.setData(data);
            view.get().onMovieTypesLoaded(response.getData());
        }else{
            // The map runs addDefaultTypes before onValue sees the response; an exception thrown
            // there ends the stream with an error rather than a value.
            apiService.getTypeList(channelId)
                    .observeOn(ApiSchedulerHolder.getScheduler())
                    .map(response -> addDefaultTypes(context, channelId, response))
                    .subscribe(new SafeValueObserver<TypeListResponse>() {
                        @Override
                        public void onSubscribed(Disposable d) {
                            // Registers the subscription with the disposable store inherited from
                            // DefaultDisposableManager.
                            add(d);
                        }

                        @Override
                        public void onValue(TypeListResponse response) {
                            if (response.getData() != null) {
                                view.get().onMovieTypesLoaded(response.getData());
                            }
                        }

                        @Override
                        public void onCompatError(RxCompatException e) {
                            super.onCompatError(e);
                            // After the base handling, the error message is shown to the user as a
                            // toast.
                            view.get().showToast(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Each default is inserted at index 0, so they end up in reverse of the insert order. For
     * example, server types [A, B] become [filter(-1), search(-1), all(channelId), A, B]. Only the
     * all entry carries the channel id. The same response object is modified and returned.
     */
    private static TypeListResponse addDefaultTypes(Context context, int channelId, TypeListResponse response)
            throws Exception {
        // A null or empty server list is replaced by a new list, so the result always holds at
        // least the three defaults; a non-empty list is extended in place through the list
        // getData() returned.
        List<MovieTypeInfoEntity> data = (response.getData() != null && response.getData().size() != 0) ? response
                .getData() : new ArrayList<>();

        MovieTypeInfoEntity search = new MovieTypeInfoEntity();
        search.setId(-1);
        search.setCnName(context.getResources().getString(R.string.search));
        search.setEnName(context.getResources().getString(R.string.search));
        search.setTwName(context.getResources().getString(R.string.search));

        MovieTypeInfoEntity allType = new MovieTypeInfoEntity();
        allType.setId(channelId);
        allType.setCnName(context.getResources().getString(R.string.tips_all));
        allType.setEnName(context.getResources().getString(R.string.tips_all));
        allType.setTwName(context.getResources().getString(R.string.tips_all));

        data.add(0, allType);
        data.add(0,search);

        MovieTypeInfoEntity filter = new MovieTypeInfoEntity();
        filter.setId(-1);
        filter.setCnName(context.getResources().getString(R.string.filter));
        filter.setEnName(context.getResources().getString(R.string.filter));
        filter.setTwName(context.getResources().getString(R.string.filter));
        data.add(0,filter);

        response.setData(data);
        return response;
    }

    /**
     * Loads one page of a channel with -1 for type, area and year, the same id the all entries in
     * buildFilterRows carry.
     */
    @Override
    public void loadMovies(final int channelId, final int page) {
        // A second call before the first request finishes returns without requesting anything.
        if (loading) return;
        loading = true;
        apiService.getFilmListByFilter(channelId,-1,-1,-1,page)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<ListFilmEntityResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onValue(ListFilmEntityResponse response) {
                        Logger.info("xRequest", "search page:"+page+",response:"+response.toString());
                        // A page counts as a result only when data exists and totalPage is above
                        // zero; totalPage 0 or missing data gives the no-result toast instead.
                        if (response.getData() != null && response.getData().getTotalPage() > 0) {
                            view.get().onTypePageLoaded(response.getData());
                        } else {
                            view.get().showToastRes(R.string.activity_search_no_result);
                        }

                        // Cleared after either branch, so the next page can be requested.
                        loading = false;
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        // Clearing here too keeps one failed request from blocking every later
                        // loadMovies call.
                        loading = false;
                    }
                });
    }

    /**
     * Searches by keyword, with page passed first to the API. Unlike loadMovies it has no loading
     * guard, so each call issues its own request; results go to onSearchPageLoaded.
     */
    @Override
    public void searchMovies(String movieName, int page) {
        apiService.getFilmListByKeyword(page , movieName)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<ListFilmEntityResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onValue(ListFilmEntityResponse response) {
                        Logger.info("xRequest", "search response:"+response.toString());
                        if (response.getData() != null && response.getData().getTotalPage() > 0) {
                            view.get().onSearchPageLoaded(response.getData());
                        } else {
                            view.get().showToastRes(R.string.activity_search_no_result);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        // Only the base handling runs; unlike loadMovieTypes, no toast is shown
                        // for errors here.
                        super.onCompatError(e);
                    }
                });
    }

    /**
     * Same reply handling as searchMovies, but all four filter ids are passed through and results
     * go to onFilterPageLoaded.
     */
    @Override
    public void loadFilteredMovies(int channelId, int typeID, int areaId, int timeYear, int page) {
        Logger.info("dev","requestMovieInfoByFilter channelId:"+channelId+",typeId:"+typeID+",areaId:"+areaId+",year:"+timeYear+",page:"+page);
        apiService.getFilmListByFilter(channelId, typeID, areaId, timeYear,page)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<ListFilmEntityResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onValue(ListFilmEntityResponse response) {
                        Logger.info("xRequest", "search response:"+response.toString());
                        if (response.getData() != null && response.getData().getTotalPage() > 0) {
                            view.get().onFilterPageLoaded(response.getData());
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
   
    /**
     * getTypeListJson returns a String directly, so the rows are built on the calling thread and
     * handed straight to the view.
     */
    @Override
    public void loadFilterRows(Context context,int channelId) {
        view.get().onFilterRowsLoaded(buildFilterRows(context,channelId));
    }
    /**
     * Returns up to four rows: the channel column, then type, area and year for one channel.
     * Without cached type-list data the result is empty. When "filterjson" is missing, empty or
     * has no entry for the channel, only the column row comes back.
     */
    public List<FilterRowEntity> buildFilterRows(Context context,int channelId) {
        List<FilterRowEntity> rows = new ArrayList<>();

        String sessionJson = apiService.getTypeListJson();
        //开启综合列表
        MovieTypeInfoEntity movieTypeInfoEntity = new MovieTypeInfoEntity();
        // This single all entry with id -1 is the same object prepended to every row built below.
        movieTypeInfoEntity.setId(-1);
        movieTypeInfoEntity.setCnName(context.getResources().getString(R.string.tips_all));
        movieTypeInfoEntity.setEnName(context.getResources().getString(R.string.tips_all));
        movieTypeInfoEntity.setTwName(context.getResources().getString(R.string.tips_all));
        // Parsed fresh on each call, as is the filter JSON, so prepending the all entry never
        // stacks up across repeated calls.
        TypeListResponse typeListResponse = new Gson().fromJson(sessionJson,TypeListResponse.class);
        if (null != typeListResponse && null != typeListResponse.getData()){
            List<MovieTypeInfoEntity> dataList = typeListResponse.getData();
            dataList.add(0,movieTypeInfoEntity);
            FilterRowEntity filterTypeRow = new FilterRowEntity(dataList,context.getString(R.string.activity_search_filter_column));
            rows.add(filterTypeRow);

            String filterJson = MmkvPrefs.getInstance().getStringOrEmpty("filterjson");

            FilterInfoResponse filterInfoResponse = new Gson().fromJson(filterJson,FilterInfoResponse.class);
            if (null == filterInfoResponse || null == filterInfoResponse.getData() || filterInfoResponse.getData().isEmpty()){
                return rows;
            }
            List<FilterDataEntity> sessionList = filterInfoResponse.getData();
            // A non-negative id selects the first entry whose channel id matches. A negative id
            // falls back to the first entry, which the empty check above guarantees exists.
            if (channelId >= 0){
                for (int i=0;sessionList.size()>i;i++){
                    if (sessionList.get(i).getChannel().getId() == channelId){
                        // Prepending to the parsed lists puts the all entry at index 0 of the type
                        // and area rows.
                        sessionList.get(i).getTypeList().add(0,movieTypeInfoEntity);
                        sessionList.get(i).getAreaList().add(0,movieTypeInfoEntity);
                        FilterRowEntity typeList = new FilterRowEntity(sessionList.get(i).getTypeList(),context.getString(R.string.activity_search_filter_type));
                        FilterRowEntity areaList = new FilterRowEntity(sessionList.get(i).getAreaList(),context.getString(R.string.activity_search_filter_area));
                        rows.add(typeList);
                        rows.add(areaList);

                        List<MovieTypeInfoEntity> yearList = new ArrayList<>();
                        for (int k=0;sessionList.get(i).getYearList().size()>k;k++){
                            // Each year becomes an entry with id 0 and the year text as all three
                            // names; years [Y1, Y2] give [all(-1), "Y1", "Y2"] once the all entry
                            // is prepended.
                            MovieTypeInfoEntity movieTypeInfo = new MovieTypeInfoEntity(0,""+sessionList.get(i).getYearList().get(k),""+sessionList.get(i).getYearList().get(k),""+sessionList.get(i).getYearList().get(k));

                            yearList.add(movieTypeInfo);
                        }

                        yearList.add(0,movieTypeInfoEntity);
                        FilterRowEntity yearRow = new FilterRowEntity(yearList,context.getString(R.string.activity_search_filter_time));
                        rows.add(yearRow);
                        // Stops at the first match; if no entry matches, rows keeps only the
                        // column row.
                        break;

                    }
                }


            }else{
                // Builds the same three rows as the matching branch, taken from the first entry.
                sessionList.get(0).getTypeList().add(0,movieTypeInfoEntity);
                sessionList.get(0).getAreaList().add(0,movieTypeInfoEntity);
                FilterRowEntity typeList = new FilterRowEntity(sessionList.get(0).getTypeList(),context.getString(R.string.activity_search_filter_type));
                FilterRowEntity areaList = new FilterRowEntity(sessionList.get(0).getAreaList(),context.getString(R.string.activity_search_filter_area));
                rows.add(typeList);
                rows.add(areaList);
                List<MovieTypeInfoEntity> yearList = new ArrayList<>();
                for (int k=0;sessionList.get(0).getYearList().size()>k;k++){
                    MovieTypeInfoEntity movieTypeInfo = new MovieTypeInfoEntity(0,""+sessionList.get(0).getYearList().get(k),""+sessionList.get(0).getYearList().get(k),""+sessionList.get(0).getYearList().get(k));

                    yearList.add(movieTypeInfo);
                }

                yearList.add(0,movieTypeInfoEntity);
                FilterRowEntity yearRow = new FilterRowEntity(yearList,context.getString(R.string.activity_search_filter_time));
                rows.add(yearRow);

            }
            // Reached only when filter data existed, whether or not a channel matched.
            Logger.info("request","filterByChannel："+channelId+"，-----------"+rows.toString());
            return rows;
        }else{
            return rows;
        }

    }



}
