/*
 * Plays two generated silent WAV files one after the other in a single BaseHqVideoView, with the
 * player type configured as ExoPlayer. Each play must report preparing, prepared and completed
 * through VideoPlayerCallback. The anonymous subclass gives the view's state hooks and progress
 * update empty bodies, so only the callback is observed. HqPlayerImplTest.idleUntil advances
 * Robolectric's clock until completed arrives.
 */
package com.zenvaria.xplayer.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.zenvaria.xplayer.PlayerManager;
import com.zenvaria.xplayer.constant.HqPlayerType;
import com.zenvaria.xplayer.listener.VideoPlayerCallback;
import com.zenvaria.xplayer.options.builder.PlayerOptionsBuilder;
import com.zenvaria.xplayer.playback.HqPlayerImplTest;
import com.zenvaria.xplayer.render.TextureRenderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseHqVideoViewTest {
    private final List<String> calls = new ArrayList<>();

    /** Two clips attached one after the other play to their end through the shared ExoPlayer-backed player. */
    @Test
    public void attachedClipsPlayToCompletion() throws Exception {
        BaseHqVideoView view = new BaseHqVideoView(RuntimeEnvironment.getApplication()) {
            void onPreparing() {}
            void onPrepared() {}
            void onPlayingShow() {}
            void onPlayingClear() {}
            void onPaused() {}
            void onSeekingClear() {}
            void onSeekingShow() {}
            protected void updateProgress(int interval) {}
        };
        view.setHqVideoViewListener(new VideoPlayerCallback() {
            public void onVideoPreparing() { calls.add("preparing"); }
            public void onVideoPrepared() { calls.add("prepared"); }
            public void onVideoCompleted() { calls.add("completed"); }
        });
        // Set before the first attach, so the player the view obtains is of the ExoPlayer type, as
        // asserted below.
        PlayerManager.getInstance().setConfig(new PlayerOptionsBuilder().setPlayerTypes(HqPlayerType.EXO_PLAYER).build());

        view.attachPlayerAndPlay(Uri.fromFile(writeWav(500)).toString());
        HqPlayerImplTest.idleUntil(() -> calls.contains("completed"));
        assertEquals(asList("preparing", "prepared", "completed"), calls);
        // The view must have put a TextureRenderView as its first child for rendering.
        assertTrue(view.getChildAt(0) instanceof TextureRenderView);
        assertEquals(HqPlayerType.EXO_PLAYER, view.getPlayerType());
        // Once finished, the position equals the whole 500 ms clip.
        assertEquals(500, view.getCurrentPosition());

        calls.clear();
        // Same view, new clip; calls was cleared above so the list shows only this second run.
        view.attachPlayerAndPlay(Uri.fromFile(writeWav(300)).toString());
        HqPlayerImplTest.idleUntil(() -> calls.contains("completed"));
        assertEquals(asList("preparing", "prepared", "completed"), calls);
        // 300 ms, the second clip's length, shows the view now reports the new media rather than
        // the first clip's 500.
        assertEquals(300, view.getDuration());
        view.release();
    }

    /** A silent 8 kHz 16-bit mono PCM WAV of the given length. */
    private static File writeWav(int ms) throws IOException {
        // 8000 samples per second × 2 bytes × ms / 1000: 500 ms gives 8000 bytes and 300 ms gives
        // 4800, all zero, which is silence.
        int dataSize = 8000 * 2 * ms / 1000;
        // 44 header bytes, then the samples; little-endian byte order as WAV requires.
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size is the file length minus 8 (36 + dataSize). Then a 16-byte fmt chunk: format 1
        // (PCM), 1 channel, 8000 Hz, byte rate 16000 (8000 × 2), block align 2, 16 bits. Last come
        // the data tag and the sample byte count.
        wav.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize);
        File file = File.createTempFile("clip", ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }
}
