/*
 * Pairs the detail screen's view callbacks with its presenter requests. The view receives the
 * movie first and then its episode list, and setCollected gets the state before the toggle, not
 * the new one.
 */
package com.zenvaria.fairy.ui.detail;

import com.zenvaria.dal.entity.VideoSourceEntity;
import com.zenvaria.dal.http.response.MovieDetailEntityResponse;
import com.zenvaria.support.detach.Detachable;
import com.zenvaria.support.notify.Notifier;

import java.util.List;

public class DetailContract {

    interface DetailView extends Notifier {

        void showMovieInfo(MovieDetailEntityResponse.DataBean vodInfoBean);

        void showSourceList(List<VideoSourceEntity> vodListEntity);

    }

    interface Presenter extends Detachable {

        void loadMovieInfo(int id);

        void setCollected(int id, boolean wasCollected);

        void loadSourceList(int id);
    }

}
