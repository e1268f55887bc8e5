/*
 * Runs after each response. It records requests whose URL contains "isRegister" and logs the
 * response text for a fixed set of response types. The request's URL is checked for the
 * registration marker first, whatever the response holds. The response is then logged only if it
 * is a BaseHttpResponse of one of the listed subclasses. Each logged line uses the tag "zxh" and
 * the same format, the request URL followed by the response's toString output. Nothing here
 * changes the request or the response; the only side effects are the MMKV write and the log
 * output.
 */
package com.zenvaria.fairy.application.network.interceptor.response;

import com.zenvaria.dal.http.response.AttentionResponse;
import com.zenvaria.dal.http.response.BaseHttpResponse;
import com.zenvaria.dal.http.response.ChangeCodeResponse;
import com.zenvaria.dal.http.response.ChannelListResponse;
import com.zenvaria.dal.http.response.ChannelLiveTreeResponse;
import com.zenvaria.dal.http.response.ChannelsResponse;
import com.zenvaria.dal.http.response.CheckResponse;
import com.zenvaria.dal.http.response.ColumnsResponse;
import com.zenvaria.dal.http.response.ExpireDayResponse;
import com.zenvaria.dal.http.response.FilterInfoResponse;
import com.zenvaria.dal.http.response.ListFilmEntityResponse;
import com.zenvaria.dal.http.response.LivePreviewResponse;
import com.zenvaria.dal.http.response.LiveSourceListResponse;
import com.zenvaria.dal.http.response.MainResponse;
import com.zenvaria.dal.http.response.MovieDetailEntityResponse;
import com.zenvaria.dal.http.response.RecommendResponse;
import com.zenvaria.dal.http.response.ReviewDemandListResponse;
import com.zenvaria.dal.http.response.ReviewListResponse;
import com.zenvaria.dal.http.response.TypeListResponse;
import com.zenvaria.dal.http.response.UpdateResponse;
import com.zenvaria.dal.http.response.VideoSourceListResponse;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.request.core.interceptor.IResponseInterceptor;
import com.zenvaria.support.request.core.request.XRequest;

/**
 * Registered as a response interceptor; its only outputs are log lines and one MMKV entry.
 */
public class ResponseLogInterceptor implements IResponseInterceptor {

	/**
	 * The response arrives as a plain Object, so the runtime type decides the path through the
	 * instanceof chain below.
	 */
	@Override
	public void onResponseIntercept(XRequest xRequest, Object response) throws Throwable {
        // This is a plain substring match on the whole URL, so any URL with "isRegister" anywhere
        // in it matches. The stored value is the request's toString output, not the response. It
        // replaces the previous entry each time and is written even when the response is null.
        if (xRequest.getUrl().contains("isRegister")){
            MmkvPrefs.getInstance().putString("isRegister", xRequest.toString());
        }
        // Responses that are null or not a BaseHttpResponse pass through with no log line.
        if (response!=null && response instanceof BaseHttpResponse) {
            // The branches are tested from top to bottom, and only the first matching type is
            // logged. If one listed class extends another, the one listed first decides which
            // branch runs.
            if (response instanceof AttentionResponse) {
                // Every branch builds the same string: "xrequest url:", the URL, the separator "
                // -----response:", then the response text.
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((AttentionResponse) response).toString());
            } else if (response instanceof ChangeCodeResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((ChangeCodeResponse) response).toString());
            } else if (response instanceof ChannelListResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((ChannelListResponse) response).toString());
            } else if (response instanceof ChannelsResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((ChannelsResponse) response).toString());
            } else if (response instanceof CheckResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((CheckResponse) response).toString());
            } else if (response instanceof ColumnsResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((ColumnsResponse) response).toString());
            } else if (response instanceof ExpireDayResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((ExpireDayResponse) response).toString());
            } else if (response instanceof FilterInfoResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((FilterInfoResponse) response).toString());
            } else if (response instanceof ListFilmEntityResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((ListFilmEntityResponse) response).toString());
            } else if (response instanceof LivePreviewResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((LivePreviewResponse) response).toString());
            } else if (response instanceof LiveSourceListResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((LiveSourceListResponse) response).toString());
            } else if (response instanceof MainResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((MainResponse) response).toString());
            } else if (response instanceof MovieDetailEntityResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((MovieDetailEntityResponse) response).toString());
            } else if (response instanceof RecommendResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((RecommendResponse) response).toString());
            } else if (response instanceof ReviewDemandListResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((ReviewDemandListResponse) response).toString());
            } else if (response instanceof ReviewListResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((ReviewListResponse) response).toString());
            } else if (response instanceof TypeListResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((TypeListResponse) response).toString());
            } else if (response instanceof UpdateResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((UpdateResponse) response).toString());
            } else if (response instanceof VideoSourceListResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((VideoSourceListResponse) response).toString());
            } else if (response instanceof ChannelLiveTreeResponse) {
                Logger.info("zxh", "xrequest url:" + xRequest.getUrl() + "   -----response:" + ((ChannelLiveTreeResponse) response).toString());
            }
        }
    }
}
