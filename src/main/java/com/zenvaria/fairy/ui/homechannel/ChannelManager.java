/*
 * Holds the section list in a static field and runs two background tasks that turn sections into
 * TV-provider channels or remove them. A section is tied to a subscription by content rather than
 * by name: find compares their video id lists in order. AddChannelTask searches the full catalogue
 * that MockMovieService builds, creates and publishes the channel, then records it in
 * MockDatabase. RemoveChannelTask searches only the stored subscriptions. getSections returns an
 * empty list until saveSections has run.
 */
package com.zenvaria.fairy.ui.homechannel;

import android.content.Context;
import android.os.AsyncTask;
import android.support.media.tv.TvContractCompat;

import com.zenvaria.dal.entity.RecommendVideo;
import com.zenvaria.dal.entity.SectionEntity;
import com.zenvaria.fairy.ui.homechannel.recommend.TvUtil;
import com.zenvaria.fairy.ui.homechannel.recommend.model.MockDatabase;
import com.zenvaria.fairy.ui.homechannel.recommend.model.MockMovieService;
import com.zenvaria.fairy.ui.homechannel.recommend.model.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections ChannelCustomizationFragment offers, and the tasks that add a section's channel to
 * the home screen or remove it from the TV provider, with its programs. A section stands for the
 * subscription that shows its videos: removed ones leave MockDatabase, added ones enter it and get
 * their programs from SyncProgramsJobService.
 */
public final class ChannelManager {
    /**
     * Static, so the sections are shared by every caller for as long as the process lives.
     */
    private static List<SectionEntity> sections = new ArrayList<>();

    private ChannelManager() {
    }

    public static void saveSections(List<SectionEntity> list) {
        // The list is copied, so later changes to the caller's list do not reach the stored
        // sections.
        sections = new ArrayList<>(list);
    }

    public static List<SectionEntity> getSections() {
        // The stored list itself is returned, so a caller's changes alter it directly.
        return sections;
    }

    /** The subscription whose videos are the section's (the same ids in the same order), or null. */
    private static Subscription find(List<Subscription> subscriptions, SectionEntity section) {
        for (Subscription subscription : subscriptions) {
            // The lists are compared element by element: [3, 7] matches [3, 7] but not [7, 3] or
            // [3, 7, 9]. When several subscriptions qualify, the first one in the list wins.
            if (ids(subscription.getRecommendVideos()).equals(ids(section.getVideos()))) {
                return subscription;
            }
        }
        return null;
    }

    private static List<Integer> ids(List<RecommendVideo> videos) {
        List<Integer> ids = new ArrayList<>();
        for (RecommendVideo video : videos) {
            ids.add(video.getId());
        }
        return ids;
    }

    public static class AddChannelTask extends AsyncTask<SectionEntity, Void, Void> {
        private final Context context;

        public AddChannelTask(Context context) {
            // Only the application context is kept, so the task holds no activity while it runs in
            // the background.
            this.context = context.getApplicationContext();
        }

        @Override
        protected Void doInBackground(SectionEntity... params) {
            // subscriptions is the stored list that receives each new entry; all is the catalogue
            // that is searched for matches.
            List<Subscription> subscriptions = MockDatabase.getSubscriptions();
            List<Subscription> all = MockMovieService.createUniversalSubscriptions(context);
            for (SectionEntity section : params) {
                Subscription subscription = find(all, section);
                // The new channel's provider id is stored on the subscription, so removal and
                // program syncing can find the channel later.
                long channelId = TvUtil.createChannel(context, subscription);
                subscription.setChannelId(channelId);
                // Asks the system to show the new channel on the home screen.
                TvContractCompat.requestChannelBrowsable(context, channelId);
                subscriptions.add(subscription);
                // The list is saved inside the loop, so channels added before a later step fails
                // stay recorded.
                MockDatabase.saveSubscriptions(subscriptions);
                // Programs are not written here; a job scheduled for this channel id fills them in
                // later.
                TvUtil.scheduleSyncingProgramsForChannel(context, channelId);
            }
            return null;
        }
    }

    public static class RemoveChannelTask extends AsyncTask<SectionEntity, Void, Void> {
        private final Context context;

        public RemoveChannelTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        protected Void doInBackground(SectionEntity... params) {
            List<Subscription> subscriptions = MockDatabase.getSubscriptions();
            for (SectionEntity section : params) {
                Subscription subscription = find(subscriptions, section);
                // none when the channel was removed already
                if (subscription != null) {
                    // The programs go first and then the channel row, both found through the
                    // stored channel id, before the subscription leaves the list.
                    TvUtil.deletePrograms(subscription.getChannelId(), subscription.getRecommendVideos());
                    context.getContentResolver().delete(TvContractCompat.buildChannelUri(subscription.getChannelId()), null, null);
                    subscriptions.remove(subscription);
                }
            }
            // The list is saved once after the loop, even when no section matched.
            MockDatabase.saveSubscriptions(subscriptions);
            return null;
        }
    }
}
