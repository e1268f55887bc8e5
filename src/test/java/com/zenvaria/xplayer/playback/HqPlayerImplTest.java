/*
 * Drives ExtendedPlayer instances obtained from PlayerManager and records, through one
 * PlayerListener, every state change and the last error. play() sets the shared config to a single
 * player type, obtains a player for the URL, attaches the listener and prepares it. The @After
 * method releases that player, so each test must call play first. The system-player test scripts
 * Robolectric's ShadowMediaPlayer; the ExoPlayer test aims at a closed local port and polls with
 * idleUntil, which BaseHqVideoViewTest also uses.
 */
package com.zenvaria.xplayer.playback;

import static com.zenvaria.xplayer.constant.HqPlayerState.PLAYER_STATE_COMPLETED;
import static com.zenvaria.xplayer.constant.HqPlayerState.PLAYER_STATE_ERROR;
import static com.zenvaria.xplayer.constant.HqPlayerState.PLAYER_STATE_PAUSED;
import static com.zenvaria.xplayer.constant.HqPlayerState.PLAYER_STATE_PLAYING_CLEAR;
import static com.zenvaria.xplayer.constant.HqPlayerState.PLAYER_STATE_PLAYING_SHOW;
import static com.zenvaria.xplayer.constant.HqPlayerState.PLAYER_STATE_PREPARED;
import static com.zenvaria.xplayer.constant.HqPlayerState.PLAYER_STATE_PREPARING;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.zenvaria.xplayer.PlayerManager;
import com.zenvaria.xplayer.constant.HqPlayerState;
import com.zenvaria.xplayer.constant.HqPlayerType;
import com.zenvaria.xplayer.options.builder.PlayerOptionsBuilder;
import com.zenvaria.xplayer.view.PlayerListener;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HqPlayerImplTest {
    private final List<HqPlayerState> states = new ArrayList<>();
    private Throwable error;
    private ExtendedPlayer player;

    private final PlayerListener listener = new PlayerListener() {
        @Override
        public void onPlayerStateChanged(HqPlayerState state) {
            states.add(state);
        }

        @Override
        public void onPlayerError(Throwable e) {
            error = e;
        }

        @Override
        public void onPlayerReset() {
        }

        @Override
        public void onPlayerAttached(ExtendedPlayer player) {
        }
    };

    @After
    public void releasePlayer() {
        player.release();
    }

    /** The system player: pause() pauses, start() plays on to the end. */
    @Test
    public void systemPlayerPausesResumesAndCompletes() throws Exception {
        String url = "http://media.example/clip.mp4";
        // A clip lasting 1000 ms whose preparation takes 100 ms of looper time.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 100);
        // Reports rendering start 10 ms into playback.
        info.scheduleInfoAtOffset(10, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        play(HqPlayerType.SYSTEM_PLAYER, url);
        // 400 ms of looper time passes the 100 ms preparation and the rendering-start info, so by
        // now the player must report it is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(HqPlayerType.SYSTEM_PLAYER, player.getType());
        assertTrue(player.isPlaying());

        player.pause();
        // Two seconds, twice the clip's length, would carry a running player to the end; isPlaying
        // false and no COMPLETED before the resume show the pause held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(player.isPlaying());
        player.start();
        // At most about 300 ms were played before the pause (400 ms minus the 100 ms preparation),
        // so one more second reaches the end and yields COMPLETED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(asList(PLAYER_STATE_PREPARING, PLAYER_STATE_PREPARED, PLAYER_STATE_PLAYING_CLEAR,
                PLAYER_STATE_PAUSED, PLAYER_STATE_PLAYING_SHOW, PLAYER_STATE_COMPLETED), states);
    }

    @Test
    public void unreachableUrlReachesTheErrorCallback() throws Exception {
        int port;
        // Bind to a free port, then close it, so nothing listens there when the player connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        play(HqPlayerType.EXO_PLAYER, "http://localhost:" + port + "/none.mp4");
        idleUntil(() -> error != null);

        assertTrue(error instanceof HttpDataSource.HttpDataSourceException);
        assertEquals(PLAYER_STATE_ERROR, player.getState());
    }

    private void play(HqPlayerType type, String url) throws IOException {
        PlayerManager.getInstance().setConfig(new PlayerOptionsBuilder().setPlayerTypes(type).build());
        player = PlayerManager.getInstance().obtainHqPlayer(url, RuntimeEnvironment.getApplication());
        player.setPlayerListener(listener);
        player.prepare();
    }

    /** ExoPlayer's playback thread is real but times its work by Robolectric's clock. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds, each advancing the looper 100 ms and sleeping 20 ms of real time: at
        // most 60 s of simulated time and about 12 s of real time. The final assertion fails the
        // test if the condition never came true.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
