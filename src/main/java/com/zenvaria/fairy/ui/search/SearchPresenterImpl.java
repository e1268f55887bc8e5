/*
 * Serves the search screen. It builds the two entry tabs and the rows of filter choices locally
 * from strings and stored JSON, and fetches film pages from ApiService by channel, by filter
 * values or by keyword. Each network result is observed on ApiSchedulerHolder's scheduler and
 * passed to the SearchView only when it has at least one page; otherwise the view shows a
 * no-result toast. The interactor is set by member injection after construction, so methods may be
 * called only once injectMembers has run, as SearchPresenterImplFactory does.
 */
package com.zenvaria.fairy.ui.search;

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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * Holds the view through a WeakReference, so a pending request does not keep the view alive. Every
 * request subscription is passed to add.
 */
public class SearchPresenterImpl extends DefaultDisposableManager implements SearchContract.SearchPresenter {
    private WeakReference<SearchContract.SearchView> view;
    @Inject
    ApiService interactor;

    /**
     * The notifier must also implement SearchView, since it is cast here; any other Notifier
     * throws ClassCastException.
     */
    @Inject
    public SearchPresenterImpl(Notifier notifier) {
        view = new WeakReference<SearchContract.SearchView>((SearchContract.SearchView) notifier);
    }

    /**
     * 加载“筛选”和“搜索”两个入口
     */
    @Override
    public void loadChannelTypes(Context context) {
        // Both entries get id -1 and the same string in all three names. Each is inserted at index
        // 0, so the later one leads and the list ends as [filter, search].
        TypeListResponse response = new TypeListResponse();
        List<MovieTypeInfoEntity> list = new ArrayList<>();

        MovieTypeInfoEntity entity0 = new MovieTypeInfoEntity();
        entity0.setId(-1);
        entity0.setCnName(context.getResources().getString(R.string.search));
        entity0.setEnName(context.getResources().getString(R.string.search));
        entity0.setTwName(context.getResources().getString(R.string.search));
        list.add(0, entity0);

        MovieTypeInfoEntity entity1 = new MovieTypeInfoEntity();
        entity1.setId(-1);
        entity1.setCnName(context.getResources().getString(R.string.filter));
        entity1.setEnName(context.getResources().getString(R.string.filter));
        entity1.setTwName(context.getResources().getString(R.string.filter));
        list.add(0, entity1);

        response.setData(list);

        // Delivered on the caller's thread; no request is made.
        view.get().showChannelTypes(response.getData());
    }

    @Override
    public void searchByChannelPage(int typeId, int page) {
        // Passes -1 for type, area and year, so only the channel and the page take real values.
        interactor.getFilmListByFilter(typeId, -1, -1, -1, page)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<ListFilmEntityResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onValue(ListFilmEntityResponse value) {
                        Logger.info("xRequest", "search response:" + value.toString());

                        // A response with no data or with totalPage 0 counts as no result and
                        // becomes a toast instead of a view update.
                        if (value.getData() != null
                                && value.getData().getTotalPage() > 0) {
                            view.get().showSearchResult(value.getData());
                        } else {
                            view.get().showToastRes(R.string.activity_search_no_result);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException ex) {
                        super.onCompatError(ex);
                    }
                });
    }

    @Override
    public void requestMovieInfoByFilter(int channelId, int typeId, int areaId, int year, int page) {
        Logger.info("zxh", "requestMovieInfoByFilter channelId:" + channelId + ",typeId:" + typeId + ",areaId:" + areaId + ",year:" + year + ",page:" + page);

        // Same flow as searchByChannelPage, with every filter value passed through and results
        // sent to showFilterResult.
        interactor.getFilmListByFilter(channelId, typeId, areaId, year, page)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<ListFilmEntityResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onValue(ListFilmEntityResponse value) {
                        Logger.info("xRequest", "search response:" + value.toString());
                        if (value.getData() != null
                                && value.getData().getTotalPage() > 0) {
                            view.get().showFilterResult(value.getData());
                        } else {
                            view.get().showToastRes(R.string.activity_search_no_result);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException ex) {
                        super.onCompatError(ex);
                    }
                });
    }

    @Override
    public void loadFilterRows(Context context, int channelId) {
        // Rows are built synchronously from stored JSON, so the view receives them before this
        // returns.
        view.get().showFilterRows(buildFilterRows(context, channelId));
    }

    /**
     * 筛选条件
     */
    public List<FilterRowEntity> buildFilterRows(Context context, int channelId) {
        List<FilterRowEntity> list = new ArrayList<>();

        // The channel row comes from the type list JSON held by the interactor; Gson builds new
        // lists on each call, so inserting entityAll at index 0 does not pile up across calls.
        String json = interactor.getTypeListJson();
        MovieTypeInfoEntity entityAll = new MovieTypeInfoEntity();
        entityAll.setId(-1);
        entityAll.setCnName(context.getResources().getString(R.string.tips_all));
        entityAll.setEnName(context.getResources().getString(R.string.tips_all));
        entityAll.setTwName(context.getResources().getString(R.string.tips_all));

        // Gson returns null for null input, which the next check turns into an empty list.
        TypeListResponse typeListResponse = new Gson().fromJson(json, TypeListResponse.class);
        // A type list that is not stored, or stored without data, gives the "all" entry alone.
        List<MovieTypeInfoEntity> listChannel = typeListResponse == null || typeListResponse.getData() == null
                ? new ArrayList<>() : typeListResponse.getData();
        listChannel.add(0, entityAll);
        list.add(
                new FilterRowEntity(listChannel, context.getString(R.string.activity_search_filter_column)));

        // Type, area and year choices per channel come from the filter JSON stored under
        // "filterjson"; with nothing usable there, only the channel row is returned.
        String json_filter = MmkvPrefs.getInstance().getStringOrEmpty("filterjson");
        FilterInfoResponse filterInfoResponse = new Gson().fromJson(json_filter, FilterInfoResponse.class);
        if (filterInfoResponse == null || filterInfoResponse.getData() == null || filterInfoResponse.getData().isEmpty()) {
            return list;
        }
        List<FilterDataEntity> list_filter = filterInfoResponse.getData();

        //按频道来
        if (channelId >= 0) {
            for (int i = 0; list_filter.size() > i; i++) {
                if (list_filter.get(i).getChannel().getId() == channelId) {
                    // Inserting entityAll changes the just-parsed lists in place, so the entry
                    // appears once per call.
                    list_filter.get(i).getTypeList().add(0, entityAll);
                    list_filter.get(i).getAreaList().add(0, entityAll);

                    list.add(new FilterRowEntity(list_filter.get(i).getTypeList(), context.getString(R.string.activity_search_filter_type)));
                    list.add(new FilterRowEntity(list_filter.get(i).getAreaList(), context.getString(R.string.activity_search_filter_area)));

                    List<MovieTypeInfoEntity> listyear = new ArrayList<>();

                    // Each year becomes an entity with id 0 and the year as text in all three
                    // names; for example, year 2019 gives names "2019". FilterViewHolder reads
                    // such a value back by parsing cnName.
                    for (int j = 0; list_filter.get(i).getYearList().size() > j; j++) {
                        listyear.add(new MovieTypeInfoEntity(0, "" + list_filter.get(i).getYearList().get(j), ""
                                + list_filter.get(i).getYearList().get(j),
                                "" + list_filter.get(i).getYearList().get(j)));
                    }
                    listyear.add(0, entityAll);
                    list.add(new FilterRowEntity(listyear, context.getString(R.string.activity_search_filter_time)));
                    break;
                }
            }
        } else {
            // A negative channelId means no channel was chosen. The first entry then supplies the
            // type, area and year rows.
            list_filter.get(0).getTypeList().add(0, entityAll);
            list_filter.get(0).getAreaList().add(0, entityAll);
            // Entry 0 exists here because an empty list already returned above.
            list.add(new FilterRowEntity(list_filter.get(0).getTypeList(), context.getString(R.string.activity_search_filter_type)));
            list.add(new FilterRowEntity(list_filter.get(0).getAreaList(), context.getString(R.string.activity_search_filter_area)));

            List<MovieTypeInfoEntity> listyear = new ArrayList<>();
            for (int k = 0; list_filter.get(0).getYearList().size() > k; k++) {
                listyear.add(new MovieTypeInfoEntity(0, "" + list_filter.get(0).getYearList().get(k), ""
                        + list_filter.get(0).getYearList().get(k),
                        "" + list_filter.get(0).getYearList().get(k)));
            }
            listyear.add(0, entityAll);
            list.add(new FilterRowEntity(listyear, context.getString(R.string.activity_search_filter_time)));
        }


        Logger.info("request", "filterByChannel：" + channelId + "，-----------" + list.toString());

        return list;

    }

    @Override
    public void searchByKeyword(String keyword, int page) {
        // Page comes before keyword in this interactor call.
        interactor.getFilmListByKeyword(page, keyword)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new SafeValueObserver<ListFilmEntityResponse>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onValue(ListFilmEntityResponse value) {
                        Logger.info("xRequest", "search response:" + value.toString());

                        if (value.getData() != null
                                && value.getData().getTotalPage() > 0) {
                            view.get().showKeywordResult(value.getData());
                        } else {
                            view.get().showToastRes(R.string.activity_search_no_result);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException ex) {
                        super.onCompatError(ex);
                    }
                });
    }
}
