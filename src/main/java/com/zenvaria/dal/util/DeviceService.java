package com.zenvaria.dal.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Looks up this device's address as the internet sees it, from plain-text echo services.
 */
public class DeviceService {
    private static final String[] IP_SERVICES = {"https://api.ipify.org", "https://ifconfig.me/ip"};
    private static OkHttpClient client;

    public interface Callback {
        void onMessage(String message);
    }

    public static synchronized void init() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
        }
    }

    /**
     * Blocking: asks the index-th service, tells the callback what it asked and got, and returns
     * the address; a failed request throws.
     */
    public static String getOutNetIp(int index, Callback callback) throws IOException {
        init();
        String url = IP_SERVICES[index];
        callback.onMessage("request " + url);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " from " + url);
            String ip = response.body().string().trim();
            callback.onMessage(url + " -> " + ip);
            return ip;
        }
    }
}
