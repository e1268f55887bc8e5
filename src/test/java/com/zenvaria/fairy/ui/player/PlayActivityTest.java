/*
 * Runs the playback screen with an episode list passed as JSON in the source extra. One test
 * checks that the title label joins the title and the first episode's selection name, then waits
 * for the screen to close with an error toast once the heartbeat is refused. The other feeds a
 * seek bar position directly and checks the elapsed-time text under a half-hour-offset time zone.
 */
package com.zenvaria.fairy.ui.player;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lucky.lucky.R;
import com.zenvaria.fairy.ui.splash.Await;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    /**
     * A JSON array with one episode; its selectionName EP1 is what appears after the title in the
     * label.
     */
    private static final String SOURCE = "[{\"id\":1,\"demandId\":202,\"sourceUrl\":\"http://www.service.example/media/vod/202-1-2.wav\",\"selectionName\":\"EP1\"}]";

    /** Playback waits for the heartbeat; the stand-in, as the licence server, refuses it, so the screen closes. */
    @Test
    public void refusedHeartbeatClosesTheScreen() {
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class,
                new Intent().putExtra("source", SOURCE).putExtra("title", "Taipei Cafe")).setup().get();
        // The label is the title, two spaces, then the selection name.
        assertEquals("Taipei Cafe  EP1", ((TextView) play.findViewById(R.id.tv)).getText().toString());

        // The screen finishes only after the refused heartbeat comes back, so the main looper has
        // to keep running while waiting.
        Await.until(play::isFinishing);
        assertEquals("something error...", ShadowToast.getTextOfLatestToast());
    }

    /** The position shown over the seek bar is the played time as minutes and seconds, whatever the device's time zone. */
    @Test
    public void positionIsShownAsPlayedMinutesAndSecondsInAHalfHourTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is JVM-wide, so it is saved above and restored in finally to keep other
        // tests unaffected. Asia/Kolkata sits at UTC+5:30, so a position formatted as a time of
        // day would show the offset's 30 minutes.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            PlayActivity play = Robolectric.buildActivity(PlayActivity.class, new Intent().putExtra("source", SOURCE)).setup().get();
            // Worked number: 90000 ms is 90 seconds, which is 1 minute 30 seconds, shown as 01:30.
            play.onProgressChanged((SeekBar) play.findViewById(R.id.view_fullscreen_video_seek_bar), 90000, false);
            assertEquals("01:30", ((TextView) play.findViewById(R.id.view_fullscreen_video_current_pos_tv)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
