package com.zenvaria.dal.net.request;

import android.support.annotation.Nullable;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Type;

/**
 * Every method returns the builder for chaining except setMethod, which returns void and must be
 * called as its own statement.
 */
public interface RequestBuilder {
    /**
     * 进行get 请求
     */
    RequestBuilder get();

    /**
     * 进行post 请求
     */
    RequestBuilder post();

    /**
     * 以String 的形式设置请求方法
     *
     * @param method
     */
    void setMethod(String method);

    /**
     * 设置重试次数
     *
     * @param count
     */
    RequestBuilder setRetryCount(int count);


    /**
     * 添加头部信息
     * @param name 名称
     * @param value 值
     * @return 支持流式
     */
    RequestBuilder addHeader(final String name, final Object value);

    /**
     * 添加参数 键值对
     * @param name 参数的名称
     * @param value 获取的值
     * @return 支持流式
     */
    RequestBuilder addParameter(final String name, @Nullable final Object value);

    /**
     * 添加File 类型 的参数
     * @param name 参数名称
     * @param fileName 文件名称
     * @param contentType 文件 类型
     * @param file 文件
     * @return 进行链式调用
     */
    RequestBuilder addFileParameter(final String name, final String fileName, final String contentType, final File file);

    /**
     * 添加File 类型的数据,以字节数组的形式
     * @param name 参数名称
     * @param fileName 文件名称
     * @param contentType 文件类型
     * @param fileBytes 文件的字节数据
     * @return 进行链式调用
     */
    RequestBuilder addFileParameter(final String name, final String fileName, final String contentType, final byte[] fileBytes);

	/**
	 * 设置当前请求的过期时间
	 *
	 * @param seconds 秒数
	 */
	RequestBuilder setTimeoutSeconds(long seconds);

	/**
     *
     * @param key key
     * @param value 添加对应的配置
     * @return 返回建造者 放置在后面
     */
    RequestBuilder addConfiguration(String key, Object value);

    /**
     *
     * @param responseType
     * @param <T>
     * @return 进行相应 的返回
     */
    <T> Observable<T> observable(final Type responseType);

    <T> Observable<T> observable(final Class<T> responseClass);

    /**
     * 设置响应的解析器
     * @param parser
     */
    RequestBuilder setResponseParser(ResponseParser parser);


}
