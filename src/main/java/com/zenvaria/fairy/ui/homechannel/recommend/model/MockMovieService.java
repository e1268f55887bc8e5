/*
 * Reads the recommendation JSON stored under "RecommendedList" and turns its favourite,
 * recommended and movie lists into Subscription objects. Each one is titled and described from
 * string resources, linked through an AppLinkHelper browse URI and given the launcher icon. The
 * order is fixed: favourites, trending videos, then movies.
 */
package com.zenvaria.fairy.ui.homechannel.recommend.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvaria.dal.entity.RecommendDataList;
import com.zenvaria.dal.entity.RecommendVideo;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.ui.homechannel.recommend.AppLinkHelper;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

import java.util.Arrays;
import java.util.List;

public final class MockMovieService {
    private static final String TAG = "MockMovieService";
    private static long count = 0;

    /** The list stored under "RecommendedList", or three empty lists when nothing is stored yet. */
    public static RecommendDataList getRecommendDataList() {
        // The default JSON has all three keys with empty arrays, so a fresh install parses to
        // three empty lists rather than nulls.
        String js= MmkvPrefs.getInstance().getString("RecommendedList","{\"liveFavorite\":[],\"liveRecommended\":[],\"movies\":[]}");
        return JSONObject.parseObject(js, RecommendDataList.class);
    }

    /**
     * Builds three channels from the JSON stored under "RecommendedList". That JSON must contain
     * the liveFavorite, liveRecommended and movies lists, because size() is called on each one;
     * the default (nothing stored yet) holds three empty lists.
     */
    public static List<Subscription> createUniversalSubscriptions(Context context) {

        RecommendDataList recommend = getRecommendDataList();

        List<RecommendVideo> liveFavorite_data= recommend.getLiveFavorite();

        // The browse URI is built from the same localized title string shown as the channel name,
        // so the link changes with the device language.
        Subscription liveFavorite =
                Subscription.createSubscription(
                        context.getString(R.string.live_favorite),
                        context.getString(R.string.new_for_you_description),
                        AppLinkHelper.buildBrowseUri(context.getString(R.string.live_favorite)).toString(),
                        R.drawable.ic_launcher,
                        liveFavorite_data);

        Logger.info(TAG,"main  liveFavorite_data size=: "+liveFavorite_data.size());


        // Trending videos are filled from the liveRecommended list. This is the second channel.
        List<RecommendVideo> liveRecommended_data= recommend.getLiveRecommended();

        Subscription liveRecommended =
                Subscription.createSubscription(
                        context.getString(R.string.trending_videos),
                        context.getString(R.string.trending_videos_description),
                        AppLinkHelper.buildBrowseUri(context.getString(R.string.trending_videos)).toString(),
                        R.drawable.ic_launcher,
                        liveRecommended_data);
        Logger.info(TAG,"main  liveRecommended_data size=: "+liveRecommended_data.size());


        // The third channel is filled from the movies list under the "movies" title.
        List<RecommendVideo> movies_data= recommend.getMovies();

        Subscription movies =
                Subscription.createSubscription(
                        context.getString(R.string.movies),
                        context.getString(R.string.featured_films_description),
                        AppLinkHelper.buildBrowseUri(context.getString(R.string.movies)).toString(),
                        R.drawable.ic_launcher,
                        movies_data);
        Logger.info(TAG,"main  movies_data size=: "+movies_data.size());

        // Arrays.asList gives a fixed-size list, so a caller calling add or remove on it gets
        // UnsupportedOperationException.
        return Arrays.asList(liveFavorite, liveRecommended,movies);
    }



}
