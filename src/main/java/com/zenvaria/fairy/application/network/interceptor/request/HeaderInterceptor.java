/*
 * Adds the fixed and per-session headers to each outgoing request, then saves a JSON copy of the
 * request's full header map in MMKV under "json_header". A secret string built from device data is
 * sent twice: encoded through FileUtils.encode as "appkey" and raw as "secret". The access token
 * header is only added when a non-empty token is stored in MMKV. The headers are stored on every
 * request, so the saved copy always matches the most recent request.
 */
package com.zenvaria.fairy.application.network.interceptor.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.util2.DeviceIdUtil;
import com.zenvaria.fairy.util3.AppInfo;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.request.core.interceptor.IRequestInterceptor;
import com.zenvaria.support.request.core.request.XRequest;
import com.zenvaria.support.util.FileUtils;

public class HeaderInterceptor implements IRequestInterceptor {

    @Override
    public void onRequestIntercept(XRequest request) throws Throwable {
          // Built once per request so the "appkey" and "secret" headers come from the same value.
          String secret = DeviceIdUtil.buildEncryptedRequest(FairyApplication.instance);
          request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("version", AppInfo.getVersionName(FairyApplication.instance));
        request.addHeader("versionCode", AppInfo.getVersionCode(FairyApplication.instance));//版本号
        request.addHeader("appkey", FileUtils.encode(secret));
        request.addHeader("packageName", "com.lucky.lucky");//包名
        // An empty or missing stored token adds no header at all, rather than an empty one. The
        // token is read twice from prefs, once to check it and once to send it.
        if( !TextUtils.isEmpty(MmkvPrefs.getInstance().getString("accessToken",""))){
            request.addHeader("accessToken", MmkvPrefs.getInstance().getString("accessToken",""));//token
        }
         request.addHeader("secret",secret);
        request.addHeader("Content-Type", "application/json;charset=utf-8");
        // After this log line, the header map, including Content-Type, is saved as JSON under
        // "json_header" and replaces the copy saved for the previous request.
        Logger.info("zxh", "XRequest ：" + request.getUrl());
        //把请求头保存为json_header
        MmkvPrefs.getInstance().putString("json_header", JSON.toJSONString(request.getHeaders()));
    }
}
