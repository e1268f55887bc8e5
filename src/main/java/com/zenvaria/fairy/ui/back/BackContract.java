package com.zenvaria.fairy.ui.back;

import android.content.Context;

import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.fairy.ui.back.adapter.ReviewInfoVm;
import com.zenvaria.support.detach.Detachable;
import com.zenvaria.support.notify.Notifier;

import java.util.List;

/**
 * Contract between the back screen and BackPresenter. The presenter casts its injected Notifier to
 * BackView, so the view must implement both.
 */
public class BackContract {

    interface BackView extends Notifier {
        void onMovieTypesLoaded(List<MovieTypeInfoEntity> responses);

        /**
         * Seven groups, one per weekday, starting with today and going back one day at a time.
         */
        void onReviewGroupsLoaded(List<List<ReviewInfoVm>> reviewInfoVms);

        void onPlayUrlResult(boolean status);

    }

    interface Presenter extends Detachable {
        void loadReviewDemands(Context context,int selectedTypeId);

        void loadMovieTypes();

        void sendHeartBeat(int source, long epgId, String channelId, int timestamp, int rtsp);

    }
}
