/*
 * Keeps a list of Subscription objects as one fastjson string under the MmkvPrefs key
 * "subscriptions" and reads it back to find a channel's videos or a single video. getMovies and
 * findMovieById both reread and reparse the stored string on every call, and findMovieById builds
 * on getMovies.
 */
package com.zenvaria.fairy.ui.homechannel.recommend.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zenvaria.dal.entity.RecommendVideo;
import com.zenvaria.dal.prefs.MmkvPrefs;

import java.util.ArrayList;
import java.util.List;

public final class MockDatabase {
    private MockDatabase() {
    }

    private static final String TAG = "SyncProgramsJobService";

    // pretend that the 'db' is storing our subscriptions
    public static void saveSubscriptions(List<Subscription> subscriptionList) {
        String js=JSON.toJSONString(subscriptionList);
        MmkvPrefs.getInstance().putString("subscriptions",js);
    }

    public static List<Subscription> getSubscriptions() {
        Log.d(TAG, "流程-------   11");
        // The "[]" default makes the result an empty list, not null, when nothing has been saved
        // yet.
        String js=MmkvPrefs.getInstance().getString("subscriptions","[]");
        List<Subscription> subscriptions = JSONArray.parseArray(js, Subscription.class);
        Log.d(TAG, "流程-------   11"+" subscriptions := "+js);

        return subscriptions;
    }

    public static List<RecommendVideo> getMovies(long id) {
        List<Subscription> subscriptions=getSubscriptions();
        // Returns the videos of the first subscription whose channel id matches. Null entries are
        // skipped.
        for (Subscription subscription:subscriptions){
            if (subscription!=null){
                if (id==subscription.getChannelId()){
                    return subscription.getRecommendVideos();
                }
            }
        }
        // A fresh empty list when no channel matches, so callers can iterate without a null check.
        return new ArrayList<>();
    }

    public static RecommendVideo findMovieById(long channelId, long id) {
        // Linear scan of one channel's videos. The first video with a matching id wins.
        for (RecommendVideo recommendVideo : getMovies(channelId)) {
            if (recommendVideo.getId() == id) {
                return recommendVideo;
            }
        }
        // if we didn't find anything, just return null
        return null;
    }
}
