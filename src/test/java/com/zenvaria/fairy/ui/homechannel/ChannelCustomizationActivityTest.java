/*
 * Builds an in-memory TV provider, stores the recommended list from the API in preferences, and
 * runs the channel and programme sync tasks, so the home screen has three channels with
 * programmes. It then opens the channel customisation screen, reads its three checkboxes and
 * toggles the movies box off and then on. After each toggle it runs the programme sync that the
 * change would trigger and checks that the Movies channel and its programmes disappear and then
 * return under a new id with a pending job. A second test recreates the screen and expects the
 * same number of actions. channelId and programs read the provider's rows directly.
 */
package com.zenvaria.fairy.ui.homechannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.media.tv.TvContract;
import android.view.ViewGroup;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;

import com.alibaba.fastjson.JSON;
import com.zenvaria.dal.entity.RecommendDataList;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.ui.homechannel.recommend.HomeChannelTest.FakeTvProvider;
import com.zenvaria.fairy.ui.homechannel.recommend.SyncChannelJobService;
import com.zenvaria.fairy.ui.homechannel.recommend.SyncProgramsJobService;
import com.zenvaria.fairy.ui.splash.Await;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The channel screen opened as the README's am start line does, over the stand-in's recommended list
 * and the three home-screen channels that the channel job made in a TV provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelCustomizationActivityTest {

    /**
     * Returns the _id of the first channel row whose display_name matches, or -1 when none does;
     * the test uses -1 to show that the channel was deleted.
     */
    private static long channelId(FakeTvProvider tv, String name) {
        for (ContentValues channel : tv.channels) {
            if (name.equals(channel.getAsString("display_name"))) {
                return channel.getAsLong("_id");
            }
        }
        return -1;
    }

    /**
     * Counts preview programme rows whose channel_id equals the given id; once a deleted channel's
     * rows are gone, its id counts 0.
     */
    private static int programs(FakeTvProvider tv, long channelId) {
        int count = 0;
        for (ContentValues program : tv.programs) {
            count += program.getAsLong("channel_id") == channelId ? 1 : 0;
        }
        return count;
    }

    @Test
    public void moviesCheckBoxRemovesAndAddsTheMoviesChannelWithItsPrograms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FakeTvProvider tv = Robolectric.setupContentProvider(FakeTvProvider.class, "android.media.tv");
        RecommendDataList list = Await.first(FairyApplication.instance.userComponent.getApiService().getRecommendList()).getData();
        // The sync tasks read the list from this preference key, so it has to be written before
        // they run.
        MmkvPrefs.getInstance().putString("RecommendedList", JSON.toJSONString(list));
        int movies = list.getMovies().size();
        // execute().get() blocks until each task ends, so the channel rows exist before the
        // programme task reads them.
        new SyncChannelJobService.SyncChannelTask(app).execute().get();
        new SyncProgramsJobService.SyncProgramsTask(app).execute().get();
        long moviesId = channelId(tv, "Movies");
        // Each movie in the list becomes one programme in the Movies channel.
        assertEquals(movies, programs(tv, moviesId));

        // An explicit component intent with no extras, as a shell start command sends it.
        ChannelCustomizationActivity activity = Robolectric.buildActivity(ChannelCustomizationActivity.class,
                new Intent().setComponent(new ComponentName(app, ChannelCustomizationActivity.class))).setup().get();
        GuidedStepSupportFragment fragment = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
        List<String> boxes = new ArrayList<>();
        for (GuidedAction action : fragment.getActions()) {
            boxes.add(action.getTitle() + (action.isChecked() ? " on" : " off"));
        }
        // Each title is followed by its checked state; all three are on because the sync made all
        // three channels.
        assertEquals(Arrays.asList("Live Favorite on", "movies on", "lives on"), boxes);
        ViewGroup grid = fragment.getGuidedActionsStylist().getActionsGridView();

        // Child 1 is the movies box, because the grid's children follow the order of the actions
        // above.
        grid.getChildAt(1).performClick();
        // the job that the channel's deletion triggers; AsyncTasks run one after another
        new SyncProgramsJobService.SyncProgramsTask(app).execute().get();
        // The channel row is gone, its programmes are removed, and two channels remain.
        assertEquals(-1, channelId(tv, "Movies"));
        assertEquals(0, programs(tv, moviesId));
        assertEquals(2, tv.channels.size());

        // A second click turns the box back on, and the channel comes back under a new _id because
        // the provider never reuses ids.
        grid.getChildAt(1).performClick();
        new SyncProgramsJobService.SyncProgramsTask(app).execute().get();
        long added = channelId(tv, "Movies");
        // A pending job must carry the new channel id in its extras; this is how the programme
        // sync for that channel is scheduled.
        assertTrue(app.getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .anyMatch(job -> job.getExtras().getLong(TvContract.EXTRA_CHANNEL_ID) == added));
        assertEquals(movies, programs(tv, added));
    }

    @Test
    public void screenRecreatedBySystemShowsTheSameBoxes() {
        ActivityController<ChannelCustomizationActivity> screen = Robolectric.buildActivity(ChannelCustomizationActivity.class).setup();
        screen.recreate();
        GuidedStepSupportFragment fragment = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(screen.get().getSupportFragmentManager());
        // After recreate the fragment manager restores the step, and three actions means it
        // rebuilt them instead of showing an empty step.
        assertEquals(3, fragment.getActions().size());
    }
}
