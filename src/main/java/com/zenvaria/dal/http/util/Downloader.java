package com.zenvaria.dal.http.util;

import android.util.Log;
import android.widget.Toast;

import com.zenvaria.bll.app.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into a file on OkHttp's worker threads and reports progress to a listener along
 * the way.
 */
public class Downloader {

    /**
     * Shared base client. Each download derives its own client from it, so every download keeps
     * these 10000 ms (10 s) connect, read and write timeouts.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .writeTimeout(10000, TimeUnit.MILLISECONDS)
            .build();

    public static void download(String url, final ProgressListener listener, FileCallback callback) {

        // newBuilder keeps the base client's connection pool and dispatcher but adds this call's
        // own interceptor, so concurrent downloads report to their own listeners.
        OkHttpClient client = httpClient.newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // As a network interceptor it wraps the body as it arrives, so every byte
                        // the callback reads passes through the progress counter.
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), listener))
                                .build();
                    }
                })
                .build();
        // Request.Builder.url throws for a malformed or non-http(s) url. That error is only shown
        // as a toast, and the callback is never invoked for it.
        try {
            Request request = new Request.Builder().url(url).build();
            Call call=client.newCall(request);
            // Returns at once. The callback runs later on an OkHttp worker thread, not on the
            // caller's thread.
            call.enqueue(callback);
        } catch (Throwable e) {
            Toast.makeText(AppManager.getInstance().getApplication(), Log.getStackTraceString(e), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Writes the whole response body to filePath. FileOutputStream replaces any existing file
     * there. A failed download ends in onFailure, which does nothing here.
     */
    public static class FileCallback implements Callback {
        String filePath;

        public FileCallback(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (response != null) {
                // An error status is a failed download: its page is not written out as the file.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream inputStream = response.body().byteStream();
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(new File(filePath));

                    // Copies in chunks of up to 2048 bytes. Each read also drives the progress
                    // messages.
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.flush();
                } catch (IOException e) {
                    // A read that breaks off midway fails the download too.
                    onFailure(call, e);
                } finally {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } finally {
                        inputStream.close();
                    }
                }
            }
        }
    }
    /**
     * Called on the main thread with the bytes read so far, the content length (-1 when unknown)
     * and whether the whole body has been read (the end of the stream, with the two equal).
     */
    public interface ProgressListener {
        void onProgress(long currentLength, long totalLength, boolean done);
    }
}
