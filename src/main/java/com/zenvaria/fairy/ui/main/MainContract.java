/*
 * Declares the two sides of the main screen. The view extends Notifier and receives type lists,
 * movie lists, the recommended list, play sources for a movie, a VIP time, tip messages and an
 * update result. The presenter extends Detachable and exposes the loading, play-source and
 * update-check requests. Both nested interfaces have no access modifier, so only classes in this
 * package can implement them.
 */
package com.zenvaria.fairy.ui.main;

import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.dal.entity.RecommendDataList;
import com.zenvaria.dal.entity.VideoSourceEntity;
import com.zenvaria.dal.http.response.UpdateResponse;
import com.zenvaria.support.detach.Detachable;
import com.zenvaria.support.notify.Notifier;

import java.util.List;

public class MainContract {

    /**
     * View
     */
    interface MainView extends Notifier {
        void showTypes(List<MovieTypeInfoEntity> data);

        void showMovies(List<ListMovieInfoEntity> data);

        void onRecommendedListLoaded(RecommendDataList response);

        void onPlaySourcesReady(int id, String movie,List<VideoSourceEntity> data);

        void showVipTime(long toLong);

        void showTips(String message);

        void showUpdateDialog(UpdateResponse result);
    }


    /**
     * Presenter
     */
    interface Presenter extends Detachable {
        void loadMainData();

        void loadMovieTypes();

        void loadRecommendedList();

        void requestPlaySources(int id,String title);

        void checkUpdate();

        void loadLiveChannel();
    }
}
