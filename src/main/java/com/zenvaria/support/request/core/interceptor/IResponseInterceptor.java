/*
 * Hook run on each converted response result before the observable emits it.
 */
package com.zenvaria.support.request.core.interceptor;

import com.zenvaria.support.request.core.request.XRequest;

public interface IResponseInterceptor {
    void onResponseIntercept(XRequest request, Object response) throws Throwable;
}
