/*
 * Tests P2pProxy against a loopback HTTP server that serves one second of silent WAV at /live/abc.
 * The server is started on a free port with ForceTV.a() before each test, and both are stopped
 * after. One test plays the p2p URL in a ShortVideoView and waits for the prepared callback. The
 * other checks for a 404 on an unserved path and for a failed command once ForceTV is stopped.
 */
package com.zenvaria.dal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.forcetech.android.ForceTV;
import com.sun.net.httpserver.HttpServer;
import com.zenvaria.bll.app.AppManager;
import com.zenvaria.fairy.ui.live.video.ShortVideoView;
import com.zenvaria.support.config.ConfigBuilder;
import com.zenvaria.support.log.ConsoleLogDelegate;
import com.zenvaria.support.log.Logger;
import com.zenvaria.xplayer.PlayerManager;
import com.zenvaria.xplayer.constant.HqPlayerType;
import com.zenvaria.xplayer.listener.VideoPlayerCallback;
import com.zenvaria.xplayer.options.builder.PlayerOptionsBuilder;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class P2pProxyTest {
    private HttpServer source;
    private String p2pUrl;

    @Before
    public void setUp() throws Exception {
        Logger.setDelegate(new ConsoleLogDelegate());
        AppManager.getInstance().initialize(new ConfigBuilder().setContext(RuntimeEnvironment.getApplication()));
        // Port 0 lets the system choose a free port, which is read back below to build the p2p
        // URL.
        source = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        source.createContext("/live/abc", exchange -> {
            byte[] body = silentWav();
            exchange.getResponseHeaders().add("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        source.start();
        p2pUrl = "p2p://localhost:" + source.getAddress().getPort() + "/live/abc";
        ForceTV.a();
    }

    @After
    public void tearDown() {
        ForceTV.stop();
        source.stop(0);
    }

    /** The video view sends the switch command to the local engine and plays what it relays. */
    @Test
    public void p2pUrlPlaysThroughTheLocalEngine() throws Exception {
        // Makes EXO_PLAYER the first player type in the PlayerManager config.
        PlayerManager.getInstance().setConfig(new PlayerOptionsBuilder().setPlayerTypes(HqPlayerType.EXO_PLAYER).build());
        ShortVideoView view = new ShortVideoView(RuntimeEnvironment.getApplication());
        // A dynamic proxy answers every listener method with null, so the view has a listener the
        // test need not implement.
        view.setShortVideoViewListener((ShortVideoView.ShortVideoListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ShortVideoView.ShortVideoListener.class}, (proxy, method, args) -> null));
        boolean[] prepared = {false};
        // Only the prepared event is overridden. The flag lives in an array so the anonymous class
        // can set it.
        view.setHqVideoViewListener(new VideoPlayerCallback() {
            @Override
            public void onVideoPrepared() {
                prepared[0] = true;
            }
        });

        view.attachPlayerAndPlay(p2pUrl);
        // Up to 300 rounds, each advancing the main looper by 100 ms and sleeping 10 ms so other
        // threads can run.
        for (int i = 0; i < 300 && !prepared[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        assertTrue(prepared[0]);
        // The view must hold the http URL that P2pProxy.toHttpUrl derives, not the p2p URL.
        assertEquals(P2pProxy.toHttpUrl(p2pUrl), view.getVideoUrl());
        view.release();
    }

    @Test
    public void unknownChannelIsNotServedAndAStoppedEngineFailsTheCommand() throws Exception {
        // A request for a path the source server does not serve must get 404.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(P2pProxy.toHttpUrl("p2p://localhost/other")).build()).execute()) {
            assertEquals(404, response.code());
        }
        ForceTV.stop();
        List<String> params = P2pProxy.parseParams(p2pUrl);
        // The first two values parsed from the URL go to sendCommand; with ForceTV stopped,
        // switch_chan must report failure.
        assertFalse(P2pProxy.sendCommand(params.get(0), params.get(1), "", "switch_chan", ""));
    }

    /** One second of 8 kHz 16-bit mono silence. */
    private static byte[] silentWav() {
        // 8000 samples per second at 2 bytes each, mono, gives 16000 data bytes after the 44-byte
        // header. The buffer starts zeroed, so the data is silence.
        int data = 16000;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the data size. The 16-byte fmt chunk declares format 1 (PCM), 1
        // channel, 8000 Hz, byte rate 16000, block align 2 and 16 bits.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return b.array();
    }
}
