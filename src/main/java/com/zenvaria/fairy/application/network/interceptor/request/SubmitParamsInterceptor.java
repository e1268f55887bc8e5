/*
 * Copies the request's parameters into a new TreeMap and sets that copy as the request's submit
 * parameters. The copy keeps the keys in sorted order and is never null.
 */
package com.zenvaria.fairy.application.network.interceptor.request;

import com.zenvaria.support.request.core.interceptor.IRequestInterceptor;
import com.zenvaria.support.request.core.request.XRequest;

import java.util.Map;
import java.util.TreeMap;

public class SubmitParamsInterceptor implements IRequestInterceptor {

    @Override
    public void onRequestIntercept(XRequest request) throws Throwable {

        TreeMap <String,  Object> tmpParams = request.getParameters();
        TreeMap <String, Object> params=new TreeMap <String,  Object>();
        // A null parameter map gives an empty submit map, not null.
        if (tmpParams!=null){
            // Only the map is copied; the value objects are shared with the original parameters.
            for(Map.Entry<String, Object> entry_first : tmpParams.entrySet()) {
                params.put(entry_first.getKey(),entry_first.getValue());
            }
        }

        request.setSubmitParameters(params);

    }
}
