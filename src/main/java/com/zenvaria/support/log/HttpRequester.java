/*
 * Sends HTTP requests asynchronously through OkHttp and delivers the results on the Android main
 * thread. The static sendRequest creates a shared instance on first use, holding one OkHttpClient
 * and a Handler on the main looper. enqueueRequest builds the request, and OkHttp's callback runs
 * on a worker thread and passes the outcome to notifyFailure or notifySuccess, which post it to
 * the Handler. Any HTTP response, whatever its status code, ends in onSuccess; only transport
 * errors and failures reading the body reach onFailure.
 */
package com.zenvaria.support.log;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequester {
    private Handler mainHandler;
    private static HttpRequester instance;
    private static OkHttpClient client;

    private HttpRequester() {
        client = new OkHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private static HttpRequester getInstance() {
        if (instance == null) {
            synchronized (OkHttpClient.class) {
                instance = new HttpRequester();
            }
        }
        return instance;
    }

    public static void sendRequest(String url, Map<String, String> params, String headerName, String headerValue, final ResultCallback callback) {
        HttpRequester.getInstance().enqueueRequest(url, params, headerName, headerValue, callback);
    }

    private void enqueueRequest(String url, Map<String, String> params, String headerName, String headerValue, final ResultCallback callback) {
        Request.Builder builder = new Request.Builder();
        // Non-null params make a form-encoded POST with null values sent as empty strings. Null
        // params leave OkHttp's default GET.
        if (params != null) {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBodyBuilder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            builder.post(formBodyBuilder.build());
        }

        // At most one extra header is added, and only when its value is non-null.
        if (headerValue != null) {
            builder.addHeader(headerName, headerValue);
        }

        Request request = builder.url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                notifyFailure(e, callback);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the worker thread, so onSuccess reads it from memory.
                ResponseBody body = response.body();
                try {
                    // The copy keeps the original content type, and the network body is fully
                    // consumed and released here, before the post.
                    notifySuccess(response.newBuilder().body(ResponseBody.create(body.contentType(), body.bytes())).build(), callback);
                } catch (IOException e) {
                    notifyFailure(e, callback);
                }
            }
        });
    }

    private void notifyFailure(final IOException e, final ResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed; the result is then dropped after the post.
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * The Response holds its body in memory, and onSuccess consumes it on the main thread. An
     * IOException thrown there is printed and does not reach onFailure.
     */
    private void notifySuccess(final Response response, final ResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.onSuccess(response);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Both methods are called on the main thread via the Handler, so they may touch views
     * directly.
     */
    public interface ResultCallback {
        void onFailure(IOException e);

        void onSuccess(Response response) throws IOException;
    }
}
