/*
 * Process-wide holder of the request and response interceptors that XRequest.execute walks on each
 * request. Adders return the manager so registrations can be chained.
 */
package com.zenvaria.support.request;

import com.zenvaria.support.request.core.interceptor.IRequestInterceptor;
import com.zenvaria.support.request.core.interceptor.IResponseInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The interceptors every XRequest runs, in the order they were added.
 */
public class XHttpManager {
    private static final XHttpManager INSTANCE = new XHttpManager();

    /**
     * Copy-on-write lists let a request iterate a snapshot while another thread adds interceptors,
     * without ConcurrentModificationException.
     */
    private final List<IRequestInterceptor> requestInterceptors = new CopyOnWriteArrayList<>();
    private final List<IResponseInterceptor> responseInterceptors = new CopyOnWriteArrayList<>();

    public static XHttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing stops duplicates: the same interceptor added twice runs twice per request.
     */
    public XHttpManager addRequestInterceptor(IRequestInterceptor interceptor) {
        requestInterceptors.add(interceptor);
        return this;
    }

    public XHttpManager addResponseInterceptor(IResponseInterceptor interceptor) {
        responseInterceptors.add(interceptor);
        return this;
    }

    /**
     * The live list is returned, so changes made through it affect every later request.
     */
    public List<IRequestInterceptor> getRequestInterceptors() {
        return requestInterceptors;
    }

    public List<IResponseInterceptor> getResponseInterceptors() {
        return responseInterceptors;
    }
}
