/*
 * Opens the catch-up screen on a landscape TV configuration, waits for its groups of past
 * programmes, and checks that the seven groups run back from today one day each. It also checks
 * that each row's title is the programme's start time plus its name. It then plays the first real
 * programme, and the server's refusal of the heartbeat shows a toast and the dialog again.
 * idleUntil steps the main looper while the network work finishes on other threads.
 */
package com.zenvaria.fairy.ui.back;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lucky.lucky.R;
import com.zenvaria.fairy.ui.back.adapter.ReviewInfoVm;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The catch-up screen under the manifest's FairyApplication against the running API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class BackActivityTest {

    /** Today first, then one day back per group; a refused heartbeat pauses and shows the list again. */
    @Test
    public void groupsTheFirstColumnsProgrammesByDayAndARefusedHeartbeatStopsPlayback() throws Exception {
        BackActivity activity = Robolectric.buildActivity(BackActivity.class).setup().get();
        // reviewGroups stays null until the load completes, so polling it is the signal that the
        // asynchronous fetch has arrived.
        idleUntil(() -> activity.reviewGroups != null);

        assertEquals(7, activity.reviewGroups.size());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        ReviewInfoVm first = null;
        for (int i = 0; i < 7; i++) {
            // Group i is checked against the date i days before now; for i = 2 that is now minus
            // 172,800,000 ms, formatted in the default locale.
            String date = day.format(new Date(System.currentTimeMillis() - i * 24 * 60 * 60 * 1000L));
            for (ReviewInfoVm item : activity.reviewGroups.get(i)) {
                if (item.getModel() == null) {
                    // a day with no ended programme yet (today, just after midnight) holds the placeholder alone
                    assertEquals(activity.getString(R.string.noavailable), item.getTitle());
                    assertEquals(1, activity.reviewGroups.get(i).size());
                    continue;
                }
                String begin = item.getModel().getBeginTime();
                assertTrue(begin, begin.startsWith(date));
                // Characters 11 to 16 of the begin time are its HH:mm part, so a begin of "…-dd
                // 20:30:00" and the name "News" must give the title "20:30  News".
                assertEquals(begin.substring(11, 16) + "  " + item.getModel().getName(), item.getTitle());
                // first keeps the earliest real programme in group order, so a placeholder row is
                // never the one clicked.
                if (first == null) {
                    first = item;
                }
            }
        }

        assertNotNull(first);
        activity.onItemClick(first, 0);
        // The click hands the programme's source URL straight to the video view, before any server
        // reply.
        assertEquals(first.getModel().getSourceUrl(), activity.videoView.getVideoUrl());
        // The toast appears only after the heartbeat round trip, so the dialog check below must
        // wait for it.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.VISIBLE, activity.dialogRl.getVisibility());
    }

    /**
     * Polls at most 100 times; each pass advances the paused main looper by 100 ms of fake time
     * and sleeps 20 ms of real time so background threads can post their results, then fails the
     * assertion instead of hanging.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
