/*
 * Builds OkHttp clients with these settings: an SSL socket factory from MineSSLFactory using
 * ConfigBuilder.context, one-minute connect, read and write timeouts, the JSON logging interceptor
 * and a new Dispatcher. A shared client is built once when the class initialises and is returned
 * by get. Each call to create builds a separate client with the same settings.
 */
package com.zenvaria.support.request.core;

import android.util.Log;

import com.zenvaria.support.config.ConfigBuilder;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.request.MineSSLFactory;
import com.zenvaria.support.request.core.interceptor.JsonHttpLoggingInterceptor;
import com.zenvaria.support.request.ssl.XHttpSSLBuilder;
import com.zenvaria.support.request.ssl.XUnsafeHttpSSLBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * 构建OkHttpClient
 */
public final class XHttpClient {
    private XHttpClient() {
    }

    private static final String TAG = XHttpClient.class.getSimpleName();

    private static OkHttpClient okHttpClient;
    private static XHttpSSLBuilder xHttpSSLBuilder = new XUnsafeHttpSSLBuilder();

    static {
        // This runs once, when the class is first loaded, so the SSL factory sees
        // ConfigBuilder.context as it is at that moment.
        okHttpClient = getOkHttpClient();
    }

    public static OkHttpClient get() {
        // Every call logs the shared dispatcher's request limit before returning the same
        // instance.
        Logger.info("zxh", "Dispatcher setMaxRequests: " + okHttpClient.dispatcher().getMaxRequests());
        return okHttpClient;
    }

    public static OkHttpClient create() {
        return getOkHttpClient();
    }

    private static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        try {
            // If any step here throws, the steps after it are skipped. The client is still built,
            // but those settings keep OkHttp's defaults.
            builder.sslSocketFactory(MineSSLFactory.getSocketFactory(ConfigBuilder.context), MineSSLFactory.DEFAULT_TRUST_MANAGER);
            builder.connectTimeout(1, TimeUnit.MINUTES);
            builder.readTimeout(1, TimeUnit.MINUTES);
            builder.writeTimeout(1, TimeUnit.MINUTES);
            builder.addInterceptor(new JsonHttpLoggingInterceptor());

            // Each built client gets its own Dispatcher, so clients from create do not share
            // request limits with the shared client.
            builder.dispatcher(new Dispatcher());

        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        return builder.build();
    }
}
