/*
 * Rewrites links that start with the p2p prefix into URLs on a local proxy server, and sends play
 * commands to that proxy. toHttpUrl keeps the part from the last '/' and wraps it with serverBase
 * and suffix. parseParams splits the same kind of link into its last segment and the text between
 * the "//" and that last '/'. sendCommand builds a cmd.xml query from its arguments plus the
 * static ip and mac fields, which callers set beforehand, and sends it synchronously with OkHttp,
 * blocking the calling thread.
 */
package com.zenvaria.dal.util;

import android.text.TextUtils;

import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.util.CipherUtil;
import com.zenvaria.support.util.FileUtils;
import com.zenvaria.support.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 播放P2P视频
 */
public class P2pProxy {

    /**
     * Links must start with this text to be rewritten or parsed; other links pass through
     * unchanged or give no params.
     */
    public static final String prefix = "p2p";
    public static final String suffix = ".4";
    public static final String serverBase = "http://127.0.0.1:9906";

    //初始化之后的数据
    public static String ip;
    public static String mac;
    public static String extra;

    /**
     * 转化成http链接
     */
    public static String toHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith(P2pProxy.prefix)) {
            int indexOf = 0;
            for (int i = url.length() - 1; i >= 0; i--) {
                if ("/".equals("" + url.charAt(i))) {
                    indexOf = i;
                    break;
                }
            }
            return serverBase + url.substring(indexOf) + suffix;

        }
        return url;
    }


    public static List<String> parseParams(String url) {
        List<String> params = new ArrayList<String>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        if (url.startsWith(prefix)) {
            int indexOf = 0;
            for (int i = url.length() - 1; i >= 0; i--) {
                if ("/".equals("" + url.charAt(i))) {
                    indexOf = i;
                    break;
                }
            }
            params.add(url.substring(indexOf + 1));
            int startIndex = 0;
            for (int i = 0; url.length() > i; i++) {
                if ("/".equals("" + url.charAt(i))) {
                    startIndex = i;
                    break;
                }
            }
            params.add(url.substring(startIndex + 2, indexOf));
        }
        Logger.info("zxh", "getParams :" + params.toString());
        return params;
    }


    public static boolean sendCommand(String userId, String name, String cast, String action, String step) {
        // One timestamp is reused for the playkey, key and ts fields.
        long key = System.currentTimeMillis();
        try {
            CipherUtil.decode(mac);
            // Sets the shared StringUtils.dcValue from the stored "dhcpRandom" entry; if this
            // fails, the trace is printed and the previous value is kept.
            StringUtils.dcValue = CipherUtil.decode(MmkvPrefs.getInstance().getString("dhcpRandom", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The userid parameter is a '$'-separated list of name=value pairs, with '*' separating
        // the dc, dt and rk parts; userId fills both id and filmid, and link is left empty.
        String url = serverBase + "/cmd.xml?"
                + "cmd=" + action
                + "&id=" + userId
                + "&server=" + name
                + "&link="
                + "&userid=" + "$username=" + "dc=" + StringUtils.dcValue + "*dt=" + StringUtils.dtValue + "*rk=" + FileUtils.encode(StringUtils.rkValue)
                + "$mac=" + mac
                + "$ip=" + ip
                + "$filmid=" + userId//电影id
                + "$playkey=" + key
                + "$key=" + key
                + "$ts=" + key;

        Logger.info("zxh", "xrequest sendHttpRequest :" + url);
        System.out.println("=======" + url);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        try {
            //Response对象中可以拿到服务端返回的一些数据，包括响应头、响应体、响应码、响应的协议等
            Response response = okHttpClient.newCall(request).execute();

            // A non-2xx response still ends in a true result; only an IOException returns false.
            if (response.isSuccessful()) {
                //成功响应
                String string = response.body().string();
                System.out.print("========" + string);
                Logger.info("zxh", "response========" + string);
            } else {
                response.close();
            }
        } catch (IOException e) {
            //同步网络请求失败响应
            e.printStackTrace();
            Logger.info("zxh", "xrequest sendHttpRequest error:" + e.getMessage());
            return false;
        }
        Logger.info("zxh", "xrequest sendHttpRequest :" + true);
        return true;
    }
}
