package com.zenvaria.support.util;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.zenvaria.dal.http.RequestFactory;
import com.zenvaria.dal.http.response.BaseHttpResponse;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpScratchTest {
    @Test
    public void cipher() throws Exception {
        assertEquals("AB-12 x", CipherUtil.decode(CipherUtil.encrypt("AB-12 x")));
        assertEquals("00:11:22:AA:BB:CC", CipherUtil.decode("00:11:22:AA:BB:CC"));
        assertEquals("", CipherUtil.decode(""));
    }

    @Test
    public void disposeMidRequest() throws Exception {
        AtomicReference<Throwable> undeliverable = new AtomicReference<>();
        RxJavaPlugins.setErrorHandler(undeliverable::set);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> { try { Thread.sleep(1500); } catch (InterruptedException e) { } ex.sendResponseHeaders(500, -1); ex.close(); });
        server.start();
        Disposable d = new RequestFactory().createRequest("http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/x").post()
                .observable(BaseHttpResponse.class).subscribeOn(Schedulers.io()).subscribe(v -> {}, e -> {});
        Thread.sleep(500);
        d.dispose();
        Thread.sleep(3000);
        server.stop(0);
        RxJavaPlugins.reset();
        assertNull(String.valueOf(undeliverable.get()), undeliverable.get());
    }
}
