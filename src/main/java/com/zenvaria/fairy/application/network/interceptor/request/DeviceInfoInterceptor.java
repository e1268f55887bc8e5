/*
 * Adds common device and app parameters to each outgoing request before it is sent: device model,
 * timestamps, channel, app version code and name, OS info, device id and a fixed package name. All
 * values are read fresh on every call from Android Build fields and helper utilities. It works
 * through the application singleton, so FairyApplication.instance must be set before any request
 * passes through.
 */
package com.zenvaria.fairy.application.network.interceptor.request;

import android.os.Build;

import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.util2.ChannelUtil;
import com.zenvaria.fairy.util.DeviceInfo;
import com.zenvaria.fairy.util3.AppInfo;
import com.zenvaria.support.util.DeviceInfoUtil;
import com.zenvaria.support.request.core.interceptor.IRequestInterceptor;
import com.zenvaria.support.request.core.request.XRequest;

/**
 * 网络请求前的拦截器，为请求添加设备及应用的公共参数
 **/

public class DeviceInfoInterceptor implements IRequestInterceptor {

	
	@Override
	public void onRequestIntercept(XRequest request) throws Throwable {
		// The clock is read once so that "time" and "ts" come from the same instant.
		long now =System.currentTimeMillis();
        request
				.addParameter("model", Build.MODEL)
				.addParameter("time", now)
				.addParameter("ts",(now - 23)+"")
				.addParameter("channel", ChannelUtil.getChannel())
				.addParameter("vcode",AppInfo.getVersionCode(FairyApplication.instance))
				.addParameter("sdkinfo", DeviceInfoUtil.getOsVersion())
				.addParameter("version",AppInfo.getVersionName(FairyApplication.instance))
				.addParameter("deviceId", DeviceInfo.getDeviceId2(FairyApplication.instance))//device id
				.addParameter("packagename", "com.lucky.lucky")//包名
				.addParameter("sdkinfo", Build.VERSION.SDK_INT);//sdk 版本
	}
	 
}
