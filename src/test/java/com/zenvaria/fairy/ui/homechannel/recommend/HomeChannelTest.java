/*
 * Supplies an in-memory TV provider for the home-screen channel tests and checks the channel sync
 * against it. FakeTvProvider keeps two lists, picks one from the URI's first path segment, and
 * gives both a single rising id. The test writes a minimal recommended list and runs the channel
 * task, which makes three channels, a logo write and three jobs. The programme task then adds the
 * one live favourite as a card whose link opens the splash screen with that video.
 */
package com.zenvaria.fairy.ui.homechannel.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.media.tv.TvContractCompat;

import com.zenvaria.dal.entity.RecommendVideo;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.ui.splash.SplashActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeChannelTest {

    /** The TV provider of a TV device, in memory: channel and preview_program rows. */
    public static class FakeTvProvider extends ContentProvider {
        /**
         * Public so that tests in this class and others can read the rows directly.
         */
        public final List<ContentValues> channels = new ArrayList<>();
        public final List<ContentValues> programs = new ArrayList<>();
        /**
         * One counter serves both tables, so channel and programme ids never collide; it starts at
         * 0, so the first insert gets 1.
         */
        long lastId;

        private List<ContentValues> table(Uri uri) {
            // Any URI whose first segment is not "channel" goes to programs, preview_program URIs
            // included.
            return "channel".equals(uri.getPathSegments().get(0)) ? channels : programs;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Selection, arguments and sort are ignored, so every row of the table is returned; a
            // projection column missing from a row is read as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : table(uri)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Copying the values keeps the caller's object unchanged when _id is added.
            ContentValues row = new ContentValues(values);
            row.put("_id", ++lastId);
            table(uri).add(row);
            // Returns the table URI with the new id appended; the first channel insert gives
            // …/channel/1, which the sync reads back as the channel id.
            return ContentUris.withAppendedId(uri, lastId);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The id comes from the URI's last segment; removeIf drops the matching row and
            // reports 1, or 0 when no row had that id.
            long id = ContentUris.parseId(uri);
            return table(uri).removeIf(row -> row.getAsLong("_id") == id) ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates are accepted and change nothing.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void channelJobWritesChannelsAndProgramsThatOpenTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        FakeTvProvider tv = Robolectric.setupContentProvider(FakeTvProvider.class, "android.media.tv");
        ByteArrayOutputStream logo = new ByteArrayOutputStream();
        // Channel 1 is the first insert, and its logo is captured in this stream so the test can
        // see that bytes were written.
        shadowOf(app.getContentResolver()).registerOutputStream(TvContractCompat.buildChannelLogoUri(1), logo);
        // One live favourite with id 7 and empty recommended and movie lists, so the single
        // expected programme comes from it.
        MmkvPrefs.getInstance().putString("RecommendedList",
                "{\"liveFavorite\":[{\"id\":7,\"enName\":\"News\",\"logoUrl\":\"http://www.service.example/7.png\"}],"
                        + "\"liveRecommended\":[],\"movies\":[]}");

        // Called directly on the test thread, so all inserts finish before the assertions.
        new SyncChannelJobService.SyncChannelTask(app).doInBackground();

        assertEquals(3, tv.channels.size());
        assertEquals("TYPE_PREVIEW", tv.channels.get(0).getAsString("type"));
        assertTrue(logo.size() > 0);
        JobScheduler jobs = (JobScheduler) app.getSystemService(JobScheduler.class);
        // One pending job for each channel created.
        assertEquals(3, jobs.getAllPendingJobs().size());

        new SyncProgramsJobService.SyncProgramsTask(app).doInBackground();

        assertEquals(1, tv.programs.size());
        ContentValues card = tv.programs.get(0);
        // The card belongs to channel 1, the first channel inserted.
        assertEquals(1L, (long) card.getAsLong("channel_id"));
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(card.getAsString("intent_uri")));
        AppLinkActivity link = Robolectric.buildActivity(AppLinkActivity.class, open).setup().get();
        Intent next = shadowOf(link).getNextStartedActivity();
        // AppLinkActivity forwards to the splash screen and passes the card's video as a
        // serializable extra.
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, ((RecommendVideo) next.getSerializableExtra("recommend_video")).getId());
    }
}
