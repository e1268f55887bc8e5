/*
 * Runs the periodic preview-program sync as a JobService. onStartJob reads the channel id from the
 * job extras, and stops at once without one. Otherwise it runs a SyncProgramsTask on a background
 * thread and returns true so the job stays open. When the task finishes, onPostExecute re-arms the
 * per-channel job through TvUtil and then calls jobFinished, while onStopJob cancels a running
 * task. The nested tasks walk every stored Subscription and pass its channel and videos to TvUtil.
 */
package com.zenvaria.fairy.ui.homechannel.recommend;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.PersistableBundle;
import android.support.media.tv.Channel;
import android.support.media.tv.TvContractCompat;
import android.util.Log;

import com.zenvaria.dal.entity.RecommendVideo;
import com.zenvaria.fairy.ui.homechannel.recommend.model.MockDatabase;
import com.zenvaria.fairy.ui.homechannel.recommend.model.Subscription;
import com.zenvaria.fairy.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class SyncProgramsJobService extends JobService
{
    private static final String TAG = "SyncProgramsJobService" ;
    /**
     * Set only while a sync runs, so onStopJob can cancel it; onPostExecute clears it.
     */
    private SyncProgramsTask mSyncProgramsTask ;
    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        Log.d(TAG, "onStartJob(): " + jobParameters) ;
        final long channelId = getChannelId(jobParameters) ;
        Log.d(TAG, "流程-------   5  channelId：" + channelId) ;
        if (channelId == -1) {
            // No channel id was passed with the job.
            return false ;
        }

        Log.d(TAG, "onStartJob(): Scheduling syncing for programs for channel "
                + channelId) ;
        mSyncProgramsTask = new SyncProgramsTask(this.getApplicationContext()) {
            @Override
            protected void onPostExecute(final Boolean result) {
                super.onPostExecute(result) ;
                // Scheduling again after each completed run keeps a job registered for this
                // channel, so later changes to the channel row start another sync.
                TvUtil.scheduleSyncingProgramsForChannel(SyncProgramsJobService.this, channelId) ;
                mSyncProgramsTask = null ;
                // Passing !result asks for a reschedule only when the task returned false;
                // doInBackground as shown returns true.
                jobFinished(jobParameters, !result) ;
            }
        } ;
        mSyncProgramsTask.execute() ;
        // Returning true tells the system the work goes on asynchronously and that jobFinished
        // will be called later.
        return true ;
    }

    @Override
    public boolean onStopJob(final JobParameters jobParameters) {
        if (mSyncProgramsTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so neither jobFinished nor the
            // re-scheduling happens; returning true asks the system to retry the job.
            mSyncProgramsTask.cancel(true) ;
        }
        return true ;
    }

    /**
     * Reads the channel id from the job extras, or -1 if there is none.
     */
    private long getChannelId(final JobParameters jobParameters) {
        PersistableBundle bundle = jobParameters.getExtras() ;
        if (bundle == null) {
            return -1 ;
        }
        return bundle.getLong(TvContract.EXTRA_CHANNEL_ID, -1) ;
    }

    /**
     * Builds a preview-type channel whose internal provider id is the channel id as text and whose
     * app link is createAppIntent for the video's source URL.
     */
    private Channel.Builder createChannelBuilder(final long channelId,
                                               final RecommendVideo video) {
        return new Channel.Builder().setDisplayName(video.getTitle())
                .setDescription(video.getDesc())
                .setType("TYPE_PREVIEW")
                .setInputId(createInputId(this.getApplicationContext()))
                .setAppLinkIntent(createAppIntent(video.getSourceUrl()))
                .setInternalProviderId(channelId + "") ;
    }

    /**
     * Returns null for a null id; otherwise an explicit ACTION_VIEW intent carrying the string as
     * its data URI, aimed at SplashActivity in this package.
     */
    public Intent createAppIntent(final String movieId) {
        if (movieId == null) {
            return null ;
        }

        final Intent intent = new Intent() ;
        intent.setAction(Intent.ACTION_VIEW) ;
        intent.setData(Uri.parse(movieId)) ;
        intent.setClassName(getPackageName(), SplashActivity.class.getName()) ;
        return intent ;
    }

    private static String createInputId(final Context context) {
        ComponentName name = new ComponentName(context, SyncProgramsJobService.class) ;
        return TvContractCompat.buildInputId(name) ;
    }

    /**
     * Deletes the preview programs of every stored subscription by their saved program ids; the
     * subscriptions are not saved afterwards, so their stored program ids stay as they were.
     */
    public static class DeleteProgramsTask extends AsyncTask<Void, Void, Boolean> {
        private final Context mContext ;

        public DeleteProgramsTask(Context context) {
            mContext = context ;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            final List<Subscription> subscriptions = MockDatabase.getSubscriptions() ;
            Log.d(TAG, "流程-------  删除 subscriptions size = " + subscriptions.size()) ;

            for (Subscription subscription : subscriptions) {
                TvUtil.deletePrograms(subscription.getChannelId(), subscription.getRecommendVideos()) ;
            }

            return true ;
        }
    }

    public static class SyncProgramsTask extends AsyncTask<Void, Void, Boolean> {
        private final Context mContext ;

        public SyncProgramsTask(Context context) {
            mContext = context ;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Log.d(TAG, "流程-------   6") ;

            // Each subscription is synced under its own channel id, not only the channel named in
            // the job, and the results replace the stored list in one saveSubscriptions call after
            // all are done.
            final List<Subscription> newSubscriptions = new ArrayList<>() ;
            for (Subscription subscription : MockDatabase.getSubscriptions()) {
                newSubscriptions.add(TvUtil.syncPrograms(subscription.getChannelId(), subscription)) ;
            }
            Log.d(TAG, "流程-------   6=====size = " + newSubscriptions.size()) ;

            MockDatabase.saveSubscriptions(newSubscriptions) ;

            return true ;
        }
    }
}
