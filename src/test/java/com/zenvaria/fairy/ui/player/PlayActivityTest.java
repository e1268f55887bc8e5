package com.zenvaria.fairy.ui.player;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lucky.lucky.R;
import com.zenvaria.fairy.ui.splash.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /** Playback waits for the heartbeat; the stand-in, as the licence server, refuses it, so the screen closes. */
    @Test
    public void refusedHeartbeatClosesTheScreen() {
        String source = "[{\"id\":1,\"demandId\":202,\"sourceUrl\":\"http://www.service.example/media/vod/202-1-2.wav\",\"selectionName\":\"EP1\"}]";
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class,
                new Intent().putExtra("source", source).putExtra("title", "Taipei Cafe")).setup().get();
        assertEquals("Taipei Cafe  EP1", ((TextView) play.findViewById(R.id.tv)).getText().toString());

        Await.until(play::isFinishing);
        assertEquals("something error...", ShadowToast.getTextOfLatestToast());
    }
}
