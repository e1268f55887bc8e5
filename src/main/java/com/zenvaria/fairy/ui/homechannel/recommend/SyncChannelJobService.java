/*
 * Keeps the home-screen channels in sync from a scheduled job. onStartJob runs SyncChannelTask off
 * the main thread. The task counts the app's channels in the TV provider, and when there are none
 * it calls initSubscription. That method deletes the programs of the stored subscriptions, creates
 * one channel per new subscription, asks for each channel to be browsable, and saves the list to
 * MockDatabase. Then, or directly when channels already exist, the task schedules program syncing
 * for every stored channel id. MockDatabase's subscription list is the state shared between runs.
 */
package com.zenvaria.fairy.ui.homechannel.recommend;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.AsyncTask;
import android.support.media.tv.TvContractCompat;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zenvaria.fairy.ui.homechannel.recommend.model.MockDatabase;
import com.zenvaria.fairy.ui.homechannel.recommend.model.MockMovieService;
import com.zenvaria.fairy.ui.homechannel.recommend.model.Subscription;
import com.zenvaria.support.log.Logger;

import java.util.List;

/** JobService for syncing channels */
public class SyncChannelJobService extends JobService {
    private static final String TAG = "SyncChannelJobService";

    /**
     * Kept in a field so that onStopJob can cancel the running task.
     */
    private SyncChannelTask mSyncChannelTask;

    @Override
    public boolean onStartJob(final JobParameters params) {
        Log.d(TAG, "Starting channel creation job");
        // An anonymous subclass reports completion to the job scheduler once the background work
        // ends.
        mSyncChannelTask =
                new SyncChannelTask(getApplicationContext()) {
                    @Override
                    protected void onPostExecute(Boolean result) {
                        super.onPostExecute(result);

                        // A reschedule is requested only when the result is false; the only return
                        // in doInBackground is true.
                        jobFinished(params, !result);
                    }
                };
        mSyncChannelTask.execute();
        // Returning true tells the system that the work continues on another thread until
        // jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (mSyncChannelTask != null) {
            mSyncChannelTask.cancel(true);
        }
        // cancel(true) interrupts the background thread, and returning true asks the system to
        // reschedule the stopped job.
        return true;
    }


    /**
     * Returns the new subscriptions with their channel ids filled in; it is called from
     * doInBackground, so the provider work stays off the main thread.
     */
    public static List<Subscription> initSubscription(Context context) {
        // The stored programs are deleted first: the new subscriptions below no longer know their ids.
        for (Subscription old : MockDatabase.getSubscriptions()) {
            TvUtil.deletePrograms(old.getChannelId(), old.getRecommendVideos());
        }
        List<Subscription> subscriptionList = MockMovieService.createUniversalSubscriptions(context);
        for (Subscription subscription : subscriptionList) {
            // Creates a channel.
            long channelId = TvUtil.createChannel(context, subscription);
            // The id is stored on the subscription so that program syncing and later deletion can
            // address this channel.
            subscription.setChannelId(channelId);
            TvContractCompat.requestChannelBrowsable(context, channelId);
        }

        Logger.info("SyncProgramsJobService",""+ JSON.toJSONString(subscriptionList.get(0)));
        Logger.info("SyncProgramsJobService",""+ JSON.toJSONString(subscriptionList.get(1)));
        Logger.info("SyncProgramsJobService",""+ JSON.toJSONString(subscriptionList.get(2)));
        // Saving the list here lets the next run take the else branch in doInBackground, which
        // uses these stored channel ids.
        MockDatabase.saveSubscriptions(subscriptionList);
        return subscriptionList;
    }

    /** Schedules program syncing for each subscribed channel, creating the channels first if none exist. */
    public static class SyncChannelTask extends AsyncTask<Void, Void, Boolean> {
        private final Context mContext;

        public SyncChannelTask(Context context) {
            mContext = context;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Log.d(TAG, "");

            long numOfChannelsInTVProvider = TvUtil.getNumberOfChannels(mContext);

            Logger.info("SyncProgramsJobService", "流程-------   1  numOfChannelsInTVProvider=: " + numOfChannelsInTVProvider);

            // No channels in the provider means first-time setup: channels are created before
            // their programs are scheduled.
            if (numOfChannelsInTVProvider <= 0) {
                List<Subscription> allSubscriptionList = SyncChannelJobService.initSubscription(mContext);
                for (Subscription subscription : allSubscriptionList) {
                    TvUtil.scheduleSyncingProgramsForChannel(mContext, subscription.getChannelId());
                }
            } else {
                // With channels already present, the stored subscriptions are trusted as they are;
                // an empty list schedules nothing.
                List<Subscription> subscriptions = MockDatabase.getSubscriptions();
                Log.d(TAG, "流程-------1   subscriptions size = " + subscriptions.size());
                for (Subscription subscription : subscriptions) {
                    Log.d(TAG, ""+subscription.getChannelId());
                    TvUtil.scheduleSyncingProgramsForChannel(mContext, subscription.getChannelId());
                }
            }

            return true;
        }
    }
}
