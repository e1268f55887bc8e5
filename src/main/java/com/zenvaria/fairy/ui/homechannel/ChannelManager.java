package com.zenvaria.fairy.ui.homechannel;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.media.tv.Channel;
import android.support.media.tv.TvContractCompat;

import com.zenvaria.dal.entity.SectionEntity;
import com.zenvaria.fairy.ui.homechannel.recommend.AppLinkHelper;
import com.zenvaria.fairy.ui.homechannel.recommend.TvUtil;
import com.zenvaria.fairy.ui.homechannel.recommend.model.Subscription;
import com.lucky.lucky.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections ChannelCustomizationFragment offers, and the tasks that add a section's channel to
 * the home screen or remove it from the TV provider (channels are matched by display name).
 */
public final class ChannelManager {
    private static List<SectionEntity> sections = new ArrayList<>();

    private ChannelManager() {
    }

    public static void saveSections(List<SectionEntity> list) {
        sections = new ArrayList<>(list);
    }

    public static List<SectionEntity> getSections() {
        return sections;
    }

    public static class AddChannelTask extends AsyncTask<SectionEntity, Void, Void> {
        private final Context context;

        public AddChannelTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        protected Void doInBackground(SectionEntity... params) {
            for (SectionEntity section : params) {
                long channelId = TvUtil.createChannel(context, Subscription.createSubscription(section.getSubtitle(),
                        section.getDescription(), AppLinkHelper.buildBrowseUri(section.getSubtitle()).toString(),
                        R.drawable.ic_launcher, section.getVideos()));
                TvContractCompat.requestChannelBrowsable(context, channelId);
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
            try (Cursor cursor = context.getContentResolver().query(TvContractCompat.Channels.CONTENT_URI,
                    new String[] {"_id", "display_name"}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    Channel channel = Channel.fromCursor(cursor);
                    for (SectionEntity section : params) {
                        if (section.getSubtitle().equals(channel.getDisplayName())) {
                            context.getContentResolver().delete(TvContractCompat.buildChannelUri(channel.getId()), null, null);
                        }
                    }
                }
            }
            return null;
        }
    }
}
