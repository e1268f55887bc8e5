/*
 * Defines the two sides of the list screen. Presenter takes load requests, and ListView gets the
 * results. ListActivity pairs them as follows: loadMovieTypes with onMovieTypesLoaded, loadMovies
 * with onTypePageLoaded, searchMovies with onSearchPageLoaded, loadFilteredMovies with
 * onFilterPageLoaded, and loadFilterRows with onFilterRowsLoaded.
 */
package com.zenvaria.fairy.ui.list;

import android.content.Context;

import com.zenvaria.dal.entity.FilterRowEntity;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.dal.entity.PageListMovieInfoEntity;
import com.zenvaria.support.detach.Detachable;
import com.zenvaria.support.notify.Notifier;

import java.util.List;

public class ListContract {


    interface ListView extends Notifier {
        void onMovieTypesLoaded(List<MovieTypeInfoEntity> items);

        void onTypePageLoaded(PageListMovieInfoEntity movies);

        void onSearchPageLoaded(PageListMovieInfoEntity movies);

        void onFilterPageLoaded(PageListMovieInfoEntity movies);

        void onFilterRowsLoaded(List<FilterRowEntity> rows);
    }

    /**
     * P层接口
     */
    interface Presenter extends Detachable {
        /**
         * ListActivity passes the "id" extra here, which may be 0 or the value 1314.
         */
        void loadMovieTypes(Context context, int typeId);

        /**
         * Pages are 1-based, as ListActivity sends 1 for a new search.
         */
        void searchMovies(String keyword, int page);

        void loadMovies(int typeId, int page);

        //加载列表
        void loadFilteredMovies(int firstFilterId, int secondFilterId,
                                int thirdFilterId, int fourthFilterId, int page);

        /**
         * ListActivity passes -1 for the top-level rows and a filter's id for its sub-rows.
         */
        void loadFilterRows(Context context, int classId);
    }


}
