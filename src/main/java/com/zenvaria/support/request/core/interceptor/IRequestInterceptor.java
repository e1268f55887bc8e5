/*
 * Hook run on each XRequest before its HTTP request is built.
 */
package com.zenvaria.support.request.core.interceptor;

import com.zenvaria.support.request.core.request.XRequest;

public interface IRequestInterceptor {
    void onRequestIntercept(XRequest request) throws Throwable;
}
