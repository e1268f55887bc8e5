/*
 * Declares the two sides of this screen's presenter pair. View receives the movie types, filter
 * rows and pages of movies. Presenter starts those loads and can be detached. In the activity's
 * calls, page numbers start at 1.
 */
package com.zenvaria.fairy.ui.second;

import android.content.Context;

import com.zenvaria.dal.entity.FilterRowEntity;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.dal.entity.PageListMovieInfoEntity;
import com.zenvaria.support.detach.Detachable;
import com.zenvaria.support.notify.Notifier;

import java.util.List;

public class SecondContract {
    interface View extends Notifier{
        void showMovieTypes(List<MovieTypeInfoEntity> movieTypeInfoList);
        void showSearchResults(PageListMovieInfoEntity searchMovieInfoBean);
        void showFilterRows(List<FilterRowEntity> filterRowEntities);
        void appendMovies(PageListMovieInfoEntity movieInfoList);
        void showFilterResults(PageListMovieInfoEntity moviesByFilter);
    }
    interface Presenter extends Detachable {
        void loadCategory(Context context ,int id);
        void searchMovies(String keyword, int page);
        void loadFilterRows(Context context,int selectedId);
        void loadCategoryPage(int id, int page);
        /**
         * The activity passes filterSelection0 to filterSelection3, in that order, as channelId,
         * typeId, areaId and year.
         */
        void loadFilteredMovies(int channelId, int typeId, int areaId, int year, int page);
    }
}
