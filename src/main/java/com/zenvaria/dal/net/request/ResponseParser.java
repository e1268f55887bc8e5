package com.zenvaria.dal.net.request;

import java.lang.reflect.Type;

/**
 * The return type T is unchecked, so a value that does not fit responseType fails at the caller as
 * ClassCastException.
 */
public interface ResponseParser {

    /**
     * @param requestInfo 发起请求的RequestBuilder
     * @param data 响应的数据
     * @param responseType 期望的返回类型
     * @param <T> 数据类型
     * @return 解析结果
     */
    <T> T parse(RequestBuilder requestInfo, byte[] data, Type responseType);

}
