/*
 * Starts MainActivity over an in-memory TV provider, waits for it to create the three home-screen
 * channels, fills their programmes, and then opens cards as the launcher would. open sends each
 * card's link through AppLinkActivity, which forwards to MainActivity. The test then delivers that
 * intent to the MainActivity already running, as a new intent, and reads what it starts next.
 * Movie cards must carry a positive ending and start the player on the movie's file, and a live
 * card must start the live screen with the matching video. The test sets tv and running first, and
 * the helpers use both.
 */
package com.zenvaria.fairy.ui.homechannel.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.lucky.lucky.R;
import com.zenvaria.dal.entity.RecommendVideo;
import com.zenvaria.fairy.ui.live.LiveActivity;
import com.zenvaria.fairy.ui.main.MainActivity;
import com.zenvaria.fairy.ui.player.PlayActivity;
import com.zenvaria.fairy.ui.splash.Await;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Home-screen cards made from the stand-in's recommended list, chosen while MainActivity runs. */
@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeChannelTest.FakeTvProvider tv;
    private ActivityController<MainActivity> running;

    /**
     * Finds the channel by its localised display name and returns every card's intent_uri in it;
     * an empty channel fails here rather than later at an index.
     */
    private List<Uri> cards(int channelName) {
        long channel = tv.channels.stream().filter(c -> app.getString(channelName).equals(c.getAsString("display_name")))
                .findFirst().get().getAsLong("_id");
        List<Uri> links = new ArrayList<>();
        for (ContentValues card : tv.programs) {
            if (card.getAsLong("channel_id") == channel) {
                links.add(Uri.parse(card.getAsString("intent_uri")));
            }
        }
        assertFalse(links.isEmpty());
        return links;
    }

    /** The next activity started (MainActivity's requests to the TV launcher, with no component, pass). */
    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // Skips started intents that have no component; the one-element array lets the lambda keep
        // the intent it matched.
        Await.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Opens a card as the home screen does; the system hands the link to the running MainActivity. */
    private Intent open(Uri link) {
        Intent toMain = next(Robolectric.buildActivity(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get());
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // newIntent delivers the intent to the existing instance through onNewIntent, as a
        // singleTask activity receives a link.
        running.newIntent(toMain);
        return next(running.get());
    }

    @Test
    public void movieCardsPlayTheMovieAndLiveCardsOpenTheirChannelInTheRunningMainActivity() throws Exception {
        tv = Robolectric.setupContentProvider(HomeChannelTest.FakeTvProvider.class, "android.media.tv");
        running = Robolectric.buildActivity(MainActivity.class).setup();
        Await.until(() -> tv.channels.size() == 3);
        // Calling doInBackground directly runs the programme sync on this thread, so the cards
        // exist before cards() reads them.
        new SyncProgramsJobService.SyncProgramsTask(app).doInBackground();
        // a link to the running app reaches that instance (onNewIntent), no second one
        ActivityInfo main = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.launchMode);

        List<Uri> movies = cards(R.string.movies);
        for (Uri movie : movies) {
            // Every movie link must decode to a playback action whose ending is above zero.
            assertTrue(movie.toString(), ((AppLinkHelper.PlaybackAction) AppLinkHelper.extractAction(movie)).getEnding() > 0);
        }
        Intent play = open(movies.get(0));
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // Path segment 2 of the link is the movie id, and the player's source must contain
        // "/media/vod/<id>-", so the link and the player agree on the movie.
        assertTrue(play.getStringExtra("source").contains("/media/vod/" + movies.get(0).getPathSegments().get(2) + "-"));

        // Uses the third card in the trending channel.
        Uri channel = cards(R.string.trending_videos).get(2);
        Intent live = open(channel);
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        RecommendVideo card = (RecommendVideo) live.getSerializableExtra("recommend_video");
        assertEquals(channel.getPathSegments().get(2), String.valueOf(card.getId()));
        // The video passed to the live screen must carry the card's id and a positive sort.
        assertTrue(card.getSort() > 0);
    }
}
