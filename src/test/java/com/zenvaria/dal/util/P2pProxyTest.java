package com.zenvaria.dal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.forcetech.android.ForceTV;
import com.sun.net.httpserver.HttpServer;
import com.zenvaria.bll.app.AppManager;
import com.zenvaria.support.config.ConfigBuilder;
import com.zenvaria.support.log.ConsoleLogDelegate;
import com.zenvaria.support.log.Logger;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class P2pProxyTest {
    private HttpServer source;
    private String p2pUrl;

    @Before
    public void setUp() throws Exception {
        Logger.setDelegate(new ConsoleLogDelegate());
        AppManager.getInstance().initialize(new ConfigBuilder().setContext(RuntimeEnvironment.getApplication()));
        source = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        source.createContext("/live/abc", exchange -> {
            byte[] body = "stream-bytes".getBytes(StandardCharsets.UTF_8);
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

    @Test
    public void p2pUrlPlaysThroughTheLocalProxyAfterTheSwitchCommand() throws Exception {
        List<String> params = P2pProxy.parseParams(p2pUrl);
        assertTrue(P2pProxy.sendCommand(params.get(0), params.get(1), "", "switch_chan", ""));

        try (Response response = get(P2pProxy.toHttpUrl(p2pUrl))) {
            assertEquals(200, response.code());
            assertEquals("stream-bytes", response.body().string());
        }
    }

    @Test
    public void unknownChannelIsNotServedAndAStoppedProxyFailsTheCommand() throws Exception {
        try (Response response = get(P2pProxy.toHttpUrl("p2p://localhost/other"))) {
            assertEquals(404, response.code());
        }
        ForceTV.stop();
        List<String> params = P2pProxy.parseParams(p2pUrl);
        assertFalse(P2pProxy.sendCommand(params.get(0), params.get(1), "", "switch_chan", ""));
    }

    private static Response get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }
}
