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
import android.support.annotation.af;
import android.support.annotation.au;
import android.support.f.a.d;
import android.support.f.a.e;
import android.support.f.a.g;
import android.support.f.a.j;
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

    private static final String[] CHANNELS_PROJECTION = {
            "_id",
            "display_name",
            "browsable",
    } ;

    private static final String PREVIEW_PROGRAMS_CONTENT_URI_STRING =
            "content://android.media.tv/preview_program" ;

    private static final Uri PREVIEW_PROGRAMS_CONTENT_URI = Uri.parse(
            PREVIEW_PROGRAMS_CONTENT_URI_STRING) ;

    private static final long CHANNEL_JOB_ID_OFFSET = 1000 ;

    /**
     * @param context      Source context
     * @param subscription Subscription
     * @return channel id
     */
    @au
    public static long createChannel(Context context, Subscription subscription) {

        Log.d(TAG, "流程-------   2") ;
        Cursor cursor = context.getContentResolver().query(j.b.b,
                CHANNELS_PROJECTION, null, null, null) ;

        if (cursor != null && cursor.moveToFirst()) {
            do {
                d currentChannel = d.a(cursor) ;
                // Channels are matched by display name, and the first match wins. A subscription
                // whose name already exists reuses that channel and inserts nothing.
                if (subscription.getName().equals(currentChannel.f())) {
                    Log.d(TAG, "Channel already exists. Returning channel " +
                            currentChannel.a() + " from TV Provider.") ;
                    return currentChannel.a() ;
                }
            } while (cursor.moveToNext()) ;
        }

        // Create the channel since it doesn't exist.
        Uri appLinkIntentUri = Uri.parse(subscription.getAppLinkIntentUri()) ;
        d.a builder = new d.a() ;
        builder.c("TYPE_PREVIEW")
                .e(subscription.getName())
                .f(subscription.getDescription())
                .c(appLinkIntentUri) ;

        Log.d(TAG, "Creating channel: " + subscription.getName()) ;
        Uri channelUrl = context.getContentResolver().insert(
                j.b.b,
                builder.a().E()) ;
        Log.d(TAG, "流程-------   3") ;

        Log.d(TAG, "channel insert at " + channelUrl) ;
        // The id is the last path segment of the inserted row's URI, for example .../channel/42
        // gives 42.
        long channelId = ContentUris.parseId(channelUrl) ;
        Log.d(TAG, "channel id " + channelId) ;

        // The logo is stored after the insert because it needs the new channel id.
        e.a(context, channelId, TvUtil.convertToBitmap(context, subscription.getChannelLogo())) ;

        return channelId ;
    }

    @SuppressLint("RestrictedApi")
    private static g.a createProgramBuilder(final g.a program, final Context context, final RecommendVideo video) {
        Uri uri = null ;
        // The second logo URL is preferred, and the first is used only when the second is null or
        // empty.
        if (TextUtils.isEmpty(video.getLogoUrl2())) {
            uri = Uri.parse(video.getLogoUrl()) ;
        } else {
            uri = Uri.parse(video.getLogoUrl2()) ;
        }
        program
                .j(video.getTitle())
                .l(video.getDesc())
                .b(false)
                .e(uri)
                .a(video.getSort() + "")
                .f(video.getSort() + "")
                .c(4) ;
        return program ;
    }

    public static int getNumberOfChannels(final Context context) {
        Cursor cursor = context.getContentResolver().query(j.b.b,
                CHANNELS_PROJECTION, null, null, null) ;

        // Returns 0 when the query yields no cursor.
        if (cursor != null) {
            return cursor.getCount() ;
        }
        return 0 ;
    }

    @af
    public static Bitmap convertToBitmap(Context context, int drawableId) {
        Drawable drawable = context.getDrawable(drawableId) ;
        // BitmapFactory cannot decode vector drawables, so they are drawn at their intrinsic size
        // into an ARGB_8888 bitmap.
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
        // With a fixed job id, each call replaces any pending channel job instead of adding
        // another.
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

        // The job id is the channel id narrowed to int, which keeps the low 32 bits. For example,
        // channel 42 gets job 42, and 4294967338 also gets 42.
        JobInfo.Builder builder = new JobInfo.Builder(getJobIdForChannelId(channelId), component) ;

        // Content trigger URIs exist only from API 24, so older devices get the job without a
        // trigger.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = j.a(channelId)  ;
            // Flag 1 is FLAG_NOTIFY_FOR_DESCENDANTS, so changes to rows under this channel URI
            // also trigger the job.
            JobInfo.TriggerContentUri triggerContentUri = new JobInfo.TriggerContentUri(uri, 1)  ;
            builder.addTriggerContentUri(triggerContentUri) ;

            // Zero delays let the job run as soon as a change is seen, with no batching.
            builder.setTriggerContentMaxDelay(0)  ;
            builder.setTriggerContentUpdateDelay(0)  ;
        }

        PersistableBundle persistableBundle = new PersistableBundle()  ;
        persistableBundle.putLong(TvContract.EXTRA_CHANNEL_ID, channelId)  ;
        builder.setExtras(persistableBundle)  ;

        JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE)  ;

        // Cancelling first leaves at most one pending sync job per channel id.
        jobScheduler.cancel(getJobIdForChannelId(channelId))  ;
        jobScheduler.schedule(builder.build())  ;

        Log.d(TAG, "流程-------   开启JobScheduler") ;
    }

    private static int getJobIdForChannelId(final long channelId) {
        return (int) channelId ;
    }

    public static Subscription syncPrograms(long channelId, final Subscription subscription) {
        Log.d(TAG, "流程-------   7 channelId = " + channelId) ;
        final List<RecommendVideo> originalVideos = subscription.getRecommendVideos() ;
        // Old program ids must be deleted before createPrograms overwrites them on the same video
        // objects. Reversing the order would delete the new rows.
        final List<RecommendVideo> videos = new ArrayList<>(originalVideos) ;

        Log.d(TAG, "流程-------   7===subscription: " + JSON.toJSONString(subscription)) ;
        deletePrograms(channelId, videos) ;
        final List<RecommendVideo> updatedVideos = createPrograms(channelId, originalVideos) ;
        subscription.setRecommendVideos(updatedVideos) ;

        return subscription ;
    }

    private static List<RecommendVideo> createPrograms(final long channelId, final List<RecommendVideo> videos) {
        Log.d(TAG, "流程-------   8  创建") ;

        List<RecommendVideo> newVideos = new ArrayList<>(videos.size()) ;
        for (RecommendVideo video : videos) {

            g program = buildProgram(channelId, video) ;

            // The new program id is written back onto the same video object that was passed in.
            long programId = ContentUris.parseId(FairyApplication.instance.getContentResolver().insert(j.d.af, program.B())) ;
            Log.d(TAG, "Inserted new program: " + programId) ;
            video.setProgramId(programId) ;
            newVideos.add(video) ;
        }

        return newVideos ;
    }

    /**
     * This single-video variant is used by updatePrograms for videos that have no program row yet.
     */
    private static RecommendVideo createPrograms(final long channelId,
                                                 final RecommendVideo video) {
        Log.d(TAG, "流程-------   8  创建") ;

        g program = buildProgram(channelId, video) ;

        long programId = ContentUris.parseId(FairyApplication.instance.getContentResolver().insert(j.d.af, program.B())) ;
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

            // A program id of 0 means the video was never inserted, so a new row is created.
            // Otherwise the existing row is updated in place.
            if (programId == 0l) {
                newVideos.add(createPrograms(channelId, recommendVideo))  ;
            } else {
                FairyApplication.instance.getContentResolver().update(j.f(programId),
                        buildProgram(channelId, recommendVideo).B(), null, null)  ;
                recommendVideo.setProgramId(programId)  ;
                newVideos.add(recommendVideo)   ;
            }
        }

        return videos ;
    }

    public static void deletePrograms(final long channelId, final List<RecommendVideo> videos) {
        // An empty list returns early and deletes nothing.
        if (videos.isEmpty()) {
            // No programs to delete.
            return ;
        }

        int deletedProgramsCount = 0 ;
        for(RecommendVideo video : videos) {
            long id = video.getProgramId() ;
            Log.d(TAG, "Deleted programId ==" + id + "  movie name= " + video.getCnName()) ;

            ContentResolver contentResolver = FairyApplication.instance.getContentResolver() ;

            Uri uri = j.f(id) ;
            // Delete returns the number of rows removed, so ids that no longer exist add 0 to the
            // count.
            deletedProgramsCount += contentResolver.delete(uri, null, null) ;
        }

        Log.d(TAG, "Deleted " + deletedProgramsCount + " programs for  channel " +
                + channelId) ;
    }

    /**
     * 构造
     */
    @af
    private static g buildProgram(long channelId,  RecommendVideo video) {
        // 海报
        final Uri posterUri = Uri.parse(video.getLogoUrl()) ;
        // An ending of 0 is passed as -2, and any other ending is passed unchanged, for example 12
        // stays 12.
        Uri playbackUri = AppLinkHelper.buildPlaybackUri(channelId, video.getId(),
                video.getEnding() == 0 ? -2L : video.getEnding()) ;
        final String title = video.getTitle() ;
        final String description = video.getDesc() ;

        g.a program = new g.a()  ;

        // A nonzero ending selects the variant that also sets the description and getStaror. An
        // ending of 0 uses the shorter variant.
        if (video.getEnding() !=  0) {
            program.i(channelId)
                    .c(4)
                    .j(title)
                    .l(description)
                    .e(video.getStaror())
                    .e(posterUri)
                    .d(4)
                    .e(1)
                    .b(playbackUri) ;
        } else {
            program.i(channelId)
                    .c(5)
                    .j(title)
                    .e(posterUri)
                    .d(3)
                    .f(posterUri)
                    .e(3)
                    .b(playbackUri) ;
        }

        return program.a() ;
    }
}
