/*
 * Wraps TV provider access and job scheduling for the app's preview channels and programs.
 * createChannel looks up or inserts a channel row per Subscription and stores its logo;
 * scheduleSyncingChannel and scheduleSyncingProgramsForChannel register JobScheduler jobs, the
 * latter keyed by channel id and carrying that id in its extras. syncPrograms, called from the
 * program job, deletes a subscription's old preview programs by their stored ids, inserts fresh
 * ones built by buildProgram and writes the new ids back into the same RecommendVideo objects. The
 * program helpers use FairyApplication.instance's content resolver, so they rely on that field
 * being set.
 */
package com.zenvaria.fairy.ui.homechannel.recommend;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.media.tv.Channel;
import android.support.media.tv.ChannelLogoUtils;
import android.support.media.tv.PreviewProgram;
import android.support.media.tv.TvContractCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zenvaria.dal.entity.RecommendVideo;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.ui.homechannel.recommend.model.Subscription;

import java.util.ArrayList;
import java.util.List;

public class TvUtil
{
    private static final String TAG = "TvUtil" ;

    /**
     * Only these three columns are queried, so channels read from these cursors carry just id,
     * display name and browsable state.
     */
    private static final String[] CHANNELS_PROJECTION = {
            "_id",
            "display_name",
            "browsable",
    } ;

    private static final String PREVIEW_PROGRAMS_CONTENT_URI_STRING =
            "content://android.media.tv/preview_program" ;

    private static final Uri PREVIEW_PROGRAMS_CONTENT_URI = Uri.parse(
            PREVIEW_PROGRAMS_CONTENT_URI_STRING) ;

    /**
     * Added to a channel id to form its program-sync job id; channel 5 gets job 1005.
     */
    private static final long CHANNEL_JOB_ID_OFFSET = 1000 ;

    /**
     * @param context      Source context
     * @param subscription Subscription
     * @return channel id
     */
    @WorkerThread
    public static long createChannel(Context context, Subscription subscription) {

        Log.d(TAG, "流程-------   2") ;
        // Scans every channel row the query returns and reuses the first whose display name equals
        // the subscription name, so repeated calls for one subscription do not insert duplicates.
        Cursor cursor = context.getContentResolver().query(TvContractCompat.Channels.CONTENT_URI,
                CHANNELS_PROJECTION, null, null, null) ;

        if (cursor != null && cursor.moveToFirst()) {
            do {
                Channel currentChannel = Channel.fromCursor(cursor) ;
                if (subscription.getName().equals(currentChannel.getDisplayName())) {
                    Log.d(TAG, "Channel already exists. Returning channel " +
                            currentChannel.getId() + " from TV Provider.") ;
                    // The cursor is closed here as well because this return leaves before the
                    // close below.
                    cursor.close() ;
                    return currentChannel.getId() ;
                }
            } while (cursor.moveToNext()) ;
        }
        if (cursor != null) {
            cursor.close() ;
        }

        // Create the channel since it doesn't exist.
        Uri appLinkIntentUri = Uri.parse(subscription.getAppLinkIntentUri()) ;
        Channel.Builder builder = new Channel.Builder() ;
        builder.setType("TYPE_PREVIEW")
                .setDisplayName(subscription.getName())
                .setDescription(subscription.getDescription())
                .setAppLinkIntentUri(appLinkIntentUri) ;

        Log.d(TAG, "Creating channel: " + subscription.getName()) ;
        Uri channelUrl = context.getContentResolver().insert(
                TvContractCompat.Channels.CONTENT_URI,
                builder.build().toContentValues()) ;
        Log.d(TAG, "流程-------   3") ;

        Log.d(TAG, "channel insert at " + channelUrl) ;
        // The new channel id is the last path segment of the URI that the insert returned.
        long channelId = ContentUris.parseId(channelUrl) ;
        Log.d(TAG, "channel id " + channelId) ;

        // The logo is stored only for a newly created channel; an existing channel returned above
        // keeps its logo.
        ChannelLogoUtils.storeChannelLogo(context, channelId, TvUtil.convertToBitmap(context, subscription.getChannelLogo())) ;

        return channelId ;
    }

    /**
     * Prefers getLogoUrl2 for the poster and falls back to getLogoUrl when it is null or empty;
     * both the internal provider id and the content id are the video's sort value as text.
     */
    @SuppressLint("RestrictedApi")
    private static PreviewProgram.Builder createProgramBuilder(final PreviewProgram.Builder program, final Context context, final RecommendVideo video) {
        Uri uri = null ;
        if (TextUtils.isEmpty(video.getLogoUrl2())) {
            uri = Uri.parse(video.getLogoUrl()) ;
        } else {
            uri = Uri.parse(video.getLogoUrl2()) ;
        }
        program
                .setTitle(video.getTitle())
                .setDescription(video.getDesc())
                .setLive(false)
                .setPosterArtUri(uri)
                .setInternalProviderId(video.getSort() + "")
                .setContentId(video.getSort() + "")
                .setType(4) ;
        return program ;
    }

    public static int getNumberOfChannels(final Context context) {
        Cursor cursor = context.getContentResolver().query(TvContractCompat.Channels.CONTENT_URI,
                CHANNELS_PROJECTION, null, null, null) ;

        // A null cursor counts as zero channels.
        if (cursor != null) {
            int count = cursor.getCount() ;
            cursor.close() ;
            return count ;
        }
        return 0 ;
    }

    @NonNull
    public static Bitmap convertToBitmap(Context context, int drawableId) {
        Drawable drawable = context.getDrawable(drawableId) ;
        // A vector drawable has no pixels to decode, so it is drawn onto an ARGB_8888 bitmap of
        // its intrinsic size; other drawables go through BitmapFactory.
        if (drawable instanceof VectorDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888) ;
            Canvas canvas = new Canvas(bitmap) ;
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight()) ;
            drawable.draw(canvas) ;
            return bitmap ;
        }
        return BitmapFactory.decodeResource(context.getResources(), drawableId) ;
    }

    public static void scheduleSyncingChannel(final Context context) {
        Log.d(TAG, "流程-------   开始") ;
        // With the fixed id 1, a new call replaces any pending channel job rather than adding a
        // second one.
        final int channelJobId = 1 ;
        ComponentName component = new ComponentName(context, SyncChannelJobService.class) ;
        JobInfo.Builder builder = new JobInfo.Builder(channelJobId, component)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY) ;
        final JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE) ;
        Log.d(TAG, "Scheduled channel creation.") ;
        scheduler.schedule(builder.build()) ;
    }

    public static void scheduleSyncingProgramsForChannel(final Context context, final long channelId) {
        ComponentName component = new ComponentName(context, SyncProgramsJobService.class) ;
        Log.d(TAG, "流程-------   4 = channelId=" + channelId) ;

        // The job id is the channel id plus CHANNEL_JOB_ID_OFFSET, so it never meets the channel
        // job's fixed id 1.
        JobInfo.Builder builder = new JobInfo.Builder(getJobIdForChannelId(channelId), component) ;

        // Content-URI triggers exist from API 24; there the job also fires when the channel row
        // changes, with both trigger delays set to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = TvContractCompat.buildChannelUri(channelId)  ;
            JobInfo.TriggerContentUri triggerContentUri = new JobInfo.TriggerContentUri(uri, 1)  ;
            builder.addTriggerContentUri(triggerContentUri) ;

            builder.setTriggerContentMaxDelay(0)  ;
            builder.setTriggerContentUpdateDelay(0)  ;
        }

        PersistableBundle persistableBundle = new PersistableBundle()  ;
        // The channel id goes into the extras under EXTRA_CHANNEL_ID, which is where
        // SyncProgramsJobService.getChannelId reads it.
        persistableBundle.putLong(TvContract.EXTRA_CHANNEL_ID, channelId)  ;
        builder.setExtras(persistableBundle)  ;

        JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE)  ;

        // Any pending job for this channel is cancelled before the new one is scheduled under the
        // same id.
        jobScheduler.cancel(getJobIdForChannelId(channelId))  ;
        jobScheduler.schedule(builder.build())  ;

        Log.d(TAG, "流程-------   开启JobScheduler") ;
    }

    private static int getJobIdForChannelId(final long channelId) {
        // The long sum is narrowed to int because JobScheduler ids are ints.
        return (int) (CHANNEL_JOB_ID_OFFSET + channelId) ;
    }

    public static Subscription syncPrograms(long channelId, final Subscription subscription) {
        Log.d(TAG, "流程-------   7 channelId = " + channelId) ;
        final List<RecommendVideo> originalVideos = subscription.getRecommendVideos() ;
        // The copy is shallow, so deletePrograms and createPrograms see the same RecommendVideo
        // objects; deletion runs first so it still reads the old program ids before createPrograms
        // overwrites them.
        final List<RecommendVideo> videos = new ArrayList<>(originalVideos) ;

        Log.d(TAG, "流程-------   7===subscription: " + JSON.toJSONString(subscription)) ;
        deletePrograms(channelId, videos) ;
        final List<RecommendVideo> updatedVideos = createPrograms(channelId, originalVideos) ;
        // The caller gets back the same Subscription object, now holding the videos with their new
        // program ids.
        subscription.setRecommendVideos(updatedVideos) ;

        return subscription ;
    }

    private static List<RecommendVideo> createPrograms(final long channelId, final List<RecommendVideo> videos) {
        Log.d(TAG, "流程-------   8  创建") ;

        // Inserts one preview program per video in list order and stores the provider's row id on
        // the video itself; the returned list holds the same objects.
        List<RecommendVideo> newVideos = new ArrayList<>(videos.size()) ;
        for (RecommendVideo video : videos) {

            PreviewProgram program = buildProgram(channelId, video) ;

            long programId = ContentUris.parseId(FairyApplication.instance.getContentResolver().insert(TvContractCompat.PreviewPrograms.CONTENT_URI, program.toContentValues())) ;
            Log.d(TAG, "Inserted new program: " + programId) ;
            video.setProgramId(programId) ;
            newVideos.add(video) ;
        }

        return newVideos ;
    }

    /**
     * Single-video form of the insert above, used by updatePrograms for a video that has no
     * program id yet.
     */
    private static RecommendVideo createPrograms(final long channelId,
                                                 final RecommendVideo video) {
        Log.d(TAG, "流程-------   8  创建") ;

        PreviewProgram program = buildProgram(channelId, video) ;

        long programId = ContentUris.parseId(FairyApplication.instance.getContentResolver().insert(TvContractCompat.PreviewPrograms.CONTENT_URI, program.toContentValues())) ;
        Log.d(TAG, "Inserted new program: " + programId) ;
        video.setProgramId(programId) ;

        return video ;
    }

    private static List<RecommendVideo> updatePrograms(final long channelId, final List<RecommendVideo> videos) {
        Log.d(TAG, "流程-------   12 更 size = " + videos.size()) ;

        List<RecommendVideo> newVideos = new ArrayList<>() ;
        for (int i = 0 ; i < videos.size() ; i ++) {
            RecommendVideo recommendVideo = videos.get(i)  ;
            final long programId = recommendVideo.getProgramId()  ;
            Log.d(TAG, "更新-------   12 programId = " + programId) ;

            // A program id of 0 marks a video never inserted, so it gets a new row; any other id
            // has its existing row rewritten from buildProgram.
            if (programId == 0l) {
                newVideos.add(createPrograms(channelId, recommendVideo))  ;
            } else {
                FairyApplication.instance.getContentResolver().update(TvContractCompat.buildPreviewProgramUri(programId),
                        buildProgram(channelId, recommendVideo).toContentValues(), null, null)  ;
                recommendVideo.setProgramId(programId)  ;
                newVideos.add(recommendVideo)   ;
            }
        }

        return videos ;
    }

    public static void deletePrograms(final long channelId, final List<RecommendVideo> videos) {
        if (videos.isEmpty()) {
            // No programs to delete.
            return ;
        }

        int deletedProgramsCount = 0 ;
        for(RecommendVideo video : videos) {
            long id = video.getProgramId() ;
            Log.d(TAG, "Deleted programId ==" + id + "  movie name= " + video.getCnName()) ;

            ContentResolver contentResolver = FairyApplication.instance.getContentResolver() ;

            Uri uri = TvContractCompat.buildPreviewProgramUri(id) ;
            // Each stored program id is deleted through its own URI; the count sums the rows each
            // delete reports, so an id with no row adds 0.
            deletedProgramsCount += contentResolver.delete(uri, null, null) ;
        }

        Log.d(TAG, "Deleted " + deletedProgramsCount + " programs for  channel " +
                + channelId) ;
    }

    /**
     * 构造
     */
    @NonNull
    private static PreviewProgram buildProgram(long channelId,  RecommendVideo video) {
        // 海报
        final Uri posterUri = Uri.parse(video.getLogoUrl()) ;
        // The playback URI carries the video's ending value, or -2 when it is 0, and the same zero
        // test picks which of the two program layouts below is built.
        Uri playbackUri = AppLinkHelper.buildPlaybackUri(channelId, video.getId(),
                video.getEnding() == 0 ? -2L : video.getEnding()) ;
        final String title = video.getTitle() ;
        final String description = video.getDesc() ;

        PreviewProgram.Builder program = new PreviewProgram.Builder()  ;

        // Non-zero ending sets description and author and gives no thumbnail URI; zero ending sets
        // neither and reuses the poster as thumbnail. The two branches also use different type and
        // aspect-ratio values.
        if (video.getEnding() !=  0) {
            program.setChannelId(channelId)
                    .setType(4)
                    .setTitle(title)
                    .setDescription(description)
                    .setAuthor(video.getStaror())
                    .setPosterArtUri(posterUri)
                    .setPosterArtAspectRatio(4)
                    .setThumbnailAspectRatio(1)
                    .setIntentUri(playbackUri) ;
        } else {
            program.setChannelId(channelId)
                    .setType(5)
                    .setTitle(title)
                    .setPosterArtUri(posterUri)
                    .setPosterArtAspectRatio(3)
                    .setThumbnailUri(posterUri)
                    .setThumbnailAspectRatio(3)
                    .setIntentUri(playbackUri) ;
        }

        return program.build() ;
    }
}
