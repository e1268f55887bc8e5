/*
 * Pairs each presenter request with the view callback that receives its result: loadChannelTypes
 * feeds showChannelTypes, searchByChannelPage feeds showSearchResult, requestMovieInfoByFilter
 * feeds showFilterResult, loadFilterRows feeds showFilterRows and searchByKeyword feeds
 * showKeywordResult.
 */
package com.zenvaria.fairy.ui.search;

import android.content.Context;

import com.zenvaria.dal.entity.FilterRowEntity;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.dal.entity.PageListMovieInfoEntity;
import com.zenvaria.support.detach.Detachable;
import com.zenvaria.support.notify.Notifier;

import java.util.List;

public class SearchContract {
    interface SearchPresenter extends Detachable {

        /**
         * 按照频道和页码加载
         */
        void searchByChannelPage(int typeId, int page);

        /**
         * 搜索按照筛选的条件显示
         */
        void requestMovieInfoByFilter(int channelId, int typeId, int areaId, int year, int page);

        void loadChannelTypes(Context context);

        /**
         * 通过频道来加载搜索的筛选条目
         */
        void loadFilterRows(Context context, int channelId);

        void searchByKeyword(String keyword, int page);

    }

    /**
     * Extends Notifier, whose showToastRes the presenter uses when a request returns no pages.
     */
    interface SearchView extends Notifier {

        public void showSearchResult(PageListMovieInfoEntity data);

        void showChannelTypes(List<MovieTypeInfoEntity> list);

        void showFilterResult(PageListMovieInfoEntity data);

        void showFilterRows(List<FilterRowEntity> list);

        public void showKeywordResult(PageListMovieInfoEntity data);
    }
}
