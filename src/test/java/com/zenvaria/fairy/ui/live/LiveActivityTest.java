package com.zenvaria.fairy.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lucky.lucky.R;
import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.ui.main.MainActivity;
import com.zenvaria.fairy.ui.splash.Await;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The live screen under the manifest's FairyApplication against the running API stand-in, with the
 * channel caches that MainPresenter.loadLiveChannel stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class LiveActivityTest {
    private LiveActivity activity;
    private TextView channelLabel;
    private ApiService api;

    @Before
    public void setUp() {
        // Fresh Rx threads: a request of the previous test can still wait there for a preferences
        // write that Robolectric's reset between tests dropped.
        Schedulers.shutdown();
        Schedulers.start();
        api = FairyApplication.instance.userComponent.getApiService();
        MmkvPrefs.getInstance().putString("ChannelLiveTreeResponse", new Gson().toJson(Await.first(api.getChannelLiveTree())));
        MmkvPrefs.getInstance().putString("ChannelListResponse", new Gson().toJson(Await.first(api.getFavoriteChannelList(1))));
    }

    /** The tree is All, Favourites, then the server's columns; the first channel of All is asked for its sources. */
    @Test
    public void opensOnTheFirstChannelOfAllAndStepsThroughItsSources() throws Exception {
        open();
        assertEquals(0, activity.columns.get(0).getId());
        assertEquals(-1, activity.columns.get(1).getId());
        assertEquals(2 + 4, activity.columns.size());
        assertEquals(label(1, activity.columns.get(0).getTreeList().get(0).getChannelName()), channelLabel.getText().toString());
        // The stand-in refuses the heartbeat, so nothing is handed to the player.
        assertNull(activity.videoView.getVideoUrl());

        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(label(2, activity.currentChannel.getChannelName()), channelLabel.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(label(1, activity.currentChannel.getChannelName()), channelLabel.getText().toString());
    }

    /** A typed number plays the channel with that sort one second after the last digit; an unknown one is refused. */
    @Test
    public void typedNumberSwitchesChannelAndAnUnknownOneIsNotAvailable() throws Exception {
        open();
        key(KeyEvent.KEYCODE_4);
        idleUntil(() -> activity.currentChannel.getSort() == 4);
        idleUntil(() -> channelLabel.getText().toString().equals(label(1, activity.currentChannel.getChannelName())));

        key(KeyEvent.KEYCODE_9);
        idleUntil(() -> activity.getString(R.string.noavailable).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, activity.currentChannel.getSort());
    }

    /** OK opens the channel list; a clicked channel plays and comes back on the next start; a long press makes a favourite. */
    @Test
    public void channelListPlaysTheClickedChannelAndRestoresItOnTheNextStart() throws Exception {
        open();
        key(KeyEvent.KEYCODE_ENTER);
        assertTrue(activity.channelDialog.isShowing());
        RecyclerView columns = activity.channelDialog.findViewById(R.id.dialog_channel_first_rv);
        RecyclerView channels = activity.channelDialog.findViewById(R.id.dialog_channel_second_rv);
        assertEquals(activity.columns.size(), columns.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        channels.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String name = activity.columns.get(0).getTreeList().get(2).getChannelName();
        assertFalse(activity.channelDialog.isShowing());
        idleUntil(() -> channelLabel.getText().toString().equals(label(1, name)));

        try {
            Await.first(api.unfollowChannel(activity.columns.get(0).getTreeList().get(1).getId()));
        } catch (AssertionError notAFavourite) {
            // the stand-in keeps favourites while it runs
        }
        channels.getChildAt(1).performLongClick();
        idleUntil(() -> activity.getString(R.string.activity_detail_collectted).equals(ShadowToast.getTextOfLatestToast()));

        open();
        assertEquals(label(1, name), channelLabel.getText().toString());
    }

    /** A long press that the server refused makes the favourite once the server takes it. */
    @Test
    public void refusedFavouriteCanBeMadeAgain() throws Exception {
        open();
        key(KeyEvent.KEYCODE_ENTER);
        RecyclerView channels = activity.channelDialog.findViewById(R.id.dialog_channel_second_rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int id = activity.columns.get(0).getTreeList().get(3).getId();
        try {
            Await.first(api.followChannel(id));
        } catch (AssertionError alreadyAFavourite) {
            // the stand-in keeps favourites while it runs
        }
        channels.getChildAt(3).performLongClick();
        idleUntil(() -> MainActivity.disposable.isDisposed());

        Await.first(api.unfollowChannel(id));
        channels.getChildAt(3).performLongClick();
        idleUntil(() -> activity.getString(R.string.activity_detail_collectted).equals(ShadowToast.getTextOfLatestToast()));
    }

    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        channelLabel = activity.findViewById(R.id.activity_main_channel_tv);
        idleUntil(() -> channelLabel.getText().length() > 0);
    }

    private String label(int source, String name) {
        return activity.getString(R.string.activity_live_road) + source + "/2  " + name;
    }

    private void key(int keyCode) {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
