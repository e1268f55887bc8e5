/*
 * Runs requests built by RequestFactory against a JDK HttpServer on the loopback address and
 * checks both what reached the server and what came back. The handler stores the last request's
 * headers, query and body, answers every path with the same gzipped JSON, returns 503 for paths
 * ending in /fail, and for /slow signals arrived and then blocks on release. Tests inspect the
 * stored request, the converted BaseHttpResponse, or the messages and undeliverable errors that
 * reach observers.
 */
package com.zenvaria.support.request.core.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.zenvaria.dal.http.RequestFactory;
import com.zenvaria.dal.http.response.BaseHttpResponse;
import com.zenvaria.dal.net.request.RequestBuilder;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.support.compat.SafeValueObserver;
import com.zenvaria.support.compat.subscriber.RxCompatException;
import com.zenvaria.support.request.core.XHttpClient;
import com.zenvaria.support.util.FileUtils;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okio.Buffer;
import okio.Okio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Requests as RemoteInteractor makes them (RequestFactory, XRequestBuilder), through the request
 * and response interceptors that the manifest's FairyApplication registers on XHttpManager, against
 * a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class XRequestTest {
    private HttpServer server;
    private String host;
    private String base;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile Headers headers;
    private volatile String query;
    private volatile String body;
    /**
     * One-shot latches: arrived opens once a /slow request is inside the handler, and release lets
     * that handler answer; tearDown opens release so a blocked handler is freed before the server
     * stops.
     */
    private final CountDownLatch arrived = new CountDownLatch(1);
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            headers = exchange.getRequestHeaders();
            query = exchange.getRequestURI().getQuery();
            // The whole body is read before any answer is sent.
            body = Okio.buffer(Okio.source(exchange.getRequestBody())).readUtf8();
            if (exchange.getRequestURI().getPath().endsWith("/slow")) {
                arrived.countDown();
                try {
                    // Waits at most 10 s; on timeout or interrupt the response is still sent.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            // Gzipped, as the app asks for it (Accept-Encoding set by HeaderInterceptor).
            Buffer out = new Buffer();
            // Closing the gzip stream at the end of this block writes the gzip trailer into the
            // buffer, so out.size() below is the complete compressed length.
            try (OutputStream gzip = new GZIPOutputStream(out.outputStream())) {
                gzip.write("{\"code\":7,\"msg\":\"seven\"}".getBytes("UTF-8"));
            }
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            // The declared length must equal the bytes written next, and headers must be sent
            // before the body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("/fail") ? 503 : 200, out.size());
            try (OutputStream response = exchange.getResponseBody()) {
                out.writeTo(response);
            }
        });
        server.start();
        // host ends with the colon so a test can append a different port; base adds this server's
        // own port.
        host = "http://" + server.getAddress().getAddress().getHostAddress() + ":";
        base = host + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        release.countDown();
        RxJavaPlugins.reset();
        server.stop(0);
    }

    @Test
    public void postSendsJsonWithTheInterceptorsPartsAndConvertsTheAnswer() {
        // post() sends the parameters as a JSON body, which is why body is parsed as JSON below.
        BaseHttpResponse response = new RequestFactory().createRequest(base + "/device/isRegister")
                .addParameter("dm", "abc")
                .post()
                .observable(BaseHttpResponse.class)
                .blockingFirst();

        assertEquals(7, response.getCode());
        assertEquals("seven", response.getMsg());
        JsonObject sent = new JsonParser().parse(body).getAsJsonObject();
        assertEquals("abc", sent.get("dm").getAsString());
        assertEquals("com.lucky.lucky", sent.get("packagename").getAsString());
        // ts must be exactly 23 below time: a time of 1000 requires a ts of 977.
        assertEquals(sent.get("time").getAsLong() - 23, sent.get("ts").getAsLong());
        assertEquals(android.os.Build.VERSION.SDK_INT, sent.get("sdkinfo").getAsInt());
        // The appkey header must equal FileUtils.encode applied to the secret header sent with the
        // same request.
        assertEquals(FileUtils.encode(headers.getFirst("secret")), headers.getFirst("appkey"));
        assertEquals("com.lucky.lucky", headers.getFirst("packageName"));
        assertTrue(headers.getFirst("Content-Type").startsWith("application/json"));
        // ResponseLogInterceptor ran: it keeps the isRegister request.
        assertTrue(MmkvPrefs.getInstance().getStringOrEmpty("isRegister").contains("dm=abc"));
        // The client is built as written (the SSL set-up did not skip the rest).
        assertEquals(60000, XHttpClient.get().readTimeoutMillis());
    }

    /** A request run again (a retry resubscribes) gets fresh common parameters and sends its own parameters as they are now. */
    @Test
    public void secondRunSendsFreshCommonPartsAndTheChangedParameter() throws Exception {
        RequestBuilder request = new RequestFactory().createRequest(base + "/again").addParameter("dm", "abc").post();
        Observable<BaseHttpResponse> run = request.observable(BaseHttpResponse.class);
        // Each blockingFirst subscribes again, so the same Observable makes a second, separate
        // request below.
        run.blockingFirst();
        long firstTime = new JsonParser().parse(body).getAsJsonObject().get("time").getAsLong();
        // Lets the clock move on, so the second request's time field can differ from the first.
        Thread.sleep(5);

        // Changed after the Observable was created; the second request must carry xyz, so
        // parameters are read when the request runs, not when it is built.
        request.addParameter("dm", "xyz");
        run.blockingFirst();
        JsonObject sent = new JsonParser().parse(body).getAsJsonObject();
        assertNotEquals(firstTime, sent.get("time").getAsLong());
        assertEquals(sent.get("time").getAsLong() - 23, sent.get("ts").getAsLong());
        assertEquals("xyz", sent.get("dm").getAsString());
    }

    @Test
    public void failuresReachTheObserverAsRxCompatException() throws Exception {
        String[] messages = new String[2];
        // The next assertion reads query right after subscribe returns, which needs the request to
        // have run to its end on this thread; a GET puts the parameters in the query string.
        new RequestFactory().createRequest(base + "/fail").addParameter("authid", "x").get()
                .observable(BaseHttpResponse.class).subscribe(observer(messages, 0));
        assertTrue(query, query.startsWith("authid=x&channel="));

        int closed;
        // Binding port 0 and closing the socket at once leaves a port with no listener, so the
        // POST below fails to connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        new RequestFactory().createRequest(host + closed).post()
                .observable(BaseHttpResponse.class).subscribe(observer(messages, 1));

        // A 503 answer yields the HttpCode not 200 message, and a refused connection yields one
        // starting with Request err.
        assertTrue(messages[0], messages[0].contains("HttpCode not 200"));
        assertTrue(messages[1], messages[1].startsWith("Request err,"));
    }

    /** A screen left mid-request disposes it: the interrupted request's failure goes nowhere. */
    @Test
    public void failureAfterDisposeIsDropped() throws Exception {
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        // Errors that can no longer reach a subscriber go to this handler instead of the default
        // one, so the test can count them; tearDown resets it.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        Disposable request = new RequestFactory().createRequest(base + "/slow").post()
                .observable(BaseHttpResponse.class).subscribeOn(Schedulers.io())
                .subscribe(response -> { }, error -> { });
        // Waits until the server holds the request, so the dispose below lands mid-flight.
        assertTrue(arrived.await(10, TimeUnit.SECONDS));
        request.dispose();
        // Gives the io thread time to fail once the request is torn down and to report anything
        // undeliverable.
        Thread.sleep(500);
        assertEquals(Collections.emptyList(), undelivered);
    }

    /**
     * Each observer writes its error message into its own slot, so two requests can be checked
     * after both have run.
     */
    private static SafeValueObserver<Object> observer(String[] messages, int index) {
        return new SafeValueObserver<Object>() {
            @Override
            public void onCompatError(RxCompatException e) {
                messages[index] = e.getMessage();
            }
        };
    }
}
