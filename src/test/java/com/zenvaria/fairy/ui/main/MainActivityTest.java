/*
 * Drives the home screen against the API server the tests run against. It checks the category row
 * titles, the size of the movie row, and the preference entries the screen writes for other
 * screens to read. It checks that category clicks start the right screens and that a program
 * handed in through the intent goes straight to playback. Every test builds the activity through
 * open, which waits for both adapters because they are filled from asynchronous requests. Tests
 * that depend on stored flags or positions write them before the activity is built, since the
 * screen reads them while starting.
 */
package com.zenvaria.fairy.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lucky.lucky.R;
import com.zenvaria.dal.entity.RecommendVideo;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.dal.util.LocaleHelper;
import com.zenvaria.fairy.ui.list.ListActivity;
import com.zenvaria.fairy.ui.live.LiveActivity;
import com.zenvaria.fairy.ui.player.PlayActivity;
import com.zenvaria.fairy.ui.splash.Await;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // The titles asserted below are the English strings, so the locale is fixed to US before
        // any activity is built, whatever language an earlier run stored.
        LocaleHelper.updateLocale(RuntimeEnvironment.getApplication(), Locale.US);
    }

    /**
     * The intent may be null for a plain start. Await.until keeps the main looper running while it
     * polls, so answers delivered from io threads reach the adapters; reading them straight after
     * setup would find them still null.
     */
    private MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Await.until(() -> main.typeAdapter != null && main.movieAdapter != null);
        return main;
    }

    @Test
    public void homeShowsRowsTipsAndCachesWhatOtherScreensRead() {
        MainActivity main = open(null);

        assertEquals("Live TV", main.typeAdapter.getItem(0).getTitle());
        assertEquals("Catch-up", main.typeAdapter.getItem(1).getTitle());
        assertEquals("Movies", main.typeAdapter.getItem(2).getTitle());
        assertEquals(12, main.movieAdapter.getDataCount());
        Await.until(() -> main.findViewById(R.id.activity_main_tip_ll).getVisibility() == View.VISIBLE);
        // Each key is polled on its own because the requests that fill them finish independently;
        // getStringOrEmpty gives an empty string until the key is written.
        for (String key : new String[]{"typejson", "filterjson", "ChannelLiveTreeResponse", "ChannelListResponse"}) {
            Await.until(() -> !MmkvPrefs.getInstance().getStringOrEmpty(key).isEmpty());
        }
        // the cached top channels are the server's only: live and catch-up never become filter columns
        assertFalse(MmkvPrefs.getInstance().getStringOrEmpty("typejson").contains("Catch-up"));
        Await.until(() -> !MmkvPrefs.getInstance().getStringOrEmpty("RecommendedList").isEmpty());
    }

    @Test
    public void categoryEntriesRouteByTheirId() {
        MainActivity main = open(null);
        View row = main.findViewById(R.id.typeRv);
        // A RecyclerView creates its item views only in a layout pass, so the row is measured and
        // laid out by hand at 1920 by 72 before its children are clicked.
        row.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(72, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1920, 72);

        ((android.view.ViewGroup) row).getChildAt(0).performClick();
        assertEquals(LiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((android.view.ViewGroup) row).getChildAt(2).performClick();
        // getNextStartedActivity removes intents in the order they were started, so after the
        // first click's intent was taken this returns the second click's.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        // The extra is 1 although the clicked entry sits at position 2, so the list screen gets
        // the category's id rather than its place in the row.
        assertEquals(1, list.getIntExtra("id", 0));
        assertEquals("Movies", list.getStringExtra("title"));
    }

    @Test
    public void homeChannelProgramOpensItsEpisodes() {
        // The flag must end up false: the check below reads it with a default of true, so a
        // removed key would fail as well as one left true.
        MmkvPrefs.getInstance().putBoolean("fromHome", true);
        RecommendVideo video = new RecommendVideo();
        video.setId(201);
        video.setEnName("Night Tales");
        video.setEnding(1);
        MainActivity main = open(new Intent().putExtra("recommend_video", video));

        // A one-element array lets the polling lambda keep the intent it took. Intents without a
        // component are taken and dropped by the loop until the playback intent arrives.
        Intent[] next = new Intent[1];
        // the home-channel request to the TV launcher comes first
        Await.until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(PlayActivity.class.getName(), next[0].getComponent().getClassName());
        // The source URL carries the program id 201 set on the video above.
        assertTrue(next[0].getStringExtra("source").contains("/media/vod/201-12-"));
        assertEquals("Night Tales", next[0].getStringExtra("title"));
        // With no stored position for this program, playback starts from 0.
        assertEquals(0L, next[0].getLongExtra("lasttime", -1));
        assertFalse(MmkvPrefs.getInstance().getBoolean("fromHome", true));
    }

    @Test
    public void homeChannelProgramResumesItsFirstEpisodeAtTheStoredPosition() {
        MmkvPrefs.getInstance().putBoolean("fromHome", true);
        // A stored value of 90 comes out as a lasttime extra of 90000, that is 90 multiplied by
        // 1000.
        MmkvPrefs.getInstance().putInt("requestHeartBeat201", 90);
        MmkvPrefs.getInstance().putInt("requestHeartBeatEpIndex201", 0);
        RecommendVideo video = new RecommendVideo();
        video.setId(201);
        video.setEnding(1);
        MainActivity main = open(new Intent().putExtra("recommend_video", video));

        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(0, next[0].getIntExtra("epIndex", -1));
        assertEquals(90000L, next[0].getLongExtra("lasttime", -1));
    }
}
