/*
 * Creates an XRequestBuilder, returned as a RequestBuilder, for a URL after passing it through
 * UrlPrefix.withFallbackPrefix; each call returns a new builder.
 */
package com.zenvaria.dal.http;

import com.zenvaria.dal.http.webapi.UrlPrefix;
import com.zenvaria.dal.net.request.RequestBuilder;
import com.zenvaria.dal.net.request.XRequestBuilder;

/**
 * 请求封装工厂，方便使用
 */
public class RequestFactory {

    /**
     * 生成请求构造器
     * @param url 请求地址
     * @return 请求构造器
     */
    public RequestBuilder createRequest(String url){
        return new XRequestBuilder(UrlPrefix.withFallbackPrefix(url));
    }
}
