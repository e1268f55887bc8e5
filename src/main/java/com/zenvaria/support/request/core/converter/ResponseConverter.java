package com.zenvaria.support.request.core.converter;

import com.zenvaria.support.request.core.request.XRequest;

import java.lang.reflect.Type;

/**
 * Turns the bytes of a response body into the type the request asks for.
 */
public interface ResponseConverter {
    <T> T convert(XRequest request, byte[] bytes, Type type);
}
