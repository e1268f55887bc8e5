/*
 * Adapts the RequestBuilder contract onto one XRequest, which is created from the URL in the
 * constructor. Every setter forwards to that request, and all of them except setMethod return this
 * builder, so calls can be chained. The observable methods return the XRequest's own Observable,
 * typed by either a reflective Type or a Class. The response parser is wrapped so that the
 * XRequest's converter hook calls back into it.
 */
package com.zenvaria.dal.net.request;

import android.support.annotation.Nullable;

import com.zenvaria.support.request.core.converter.ResponseConverter;
import com.zenvaria.support.request.core.request.XRequest;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Type;

public  class XRequestBuilder implements RequestBuilder {

	/**
	 * Package-private and the only state; every builder call changes this one request.
	 */
	XRequest request;

	public XRequestBuilder(String url) {
		request = XRequest.create(url);
	}


	@Override
	public void setMethod(String method) {
		request.setMethod(method);
	}

	@Override
	public RequestBuilder get() {
		request.get();
		return this;
	}

	@Override
	public RequestBuilder post() {
		request.post();
		return this;
	}

	@Override
	public RequestBuilder setRetryCount(int count) {
		request.setRetryCount(count);
		return this;
	}

	@Override
	public RequestBuilder addHeader(String name, Object value) {
		request.addHeader(name, value);
		return this;
	}

	@Override
	public RequestBuilder addParameter(String name, @Nullable Object value) {
		request.addParameter(name, value);
		return this;
	}

	@Override
	public RequestBuilder addFileParameter(String name, String fileName, String contentType, File file) {
		request.addFileParameter(name, fileName, contentType, file);
		return this;
	}

	@Override
	public RequestBuilder addFileParameter(String name, String fileName, String contentType, byte[] fileBytes) {
		request.addFileParameter(name, fileName, contentType, fileBytes);
		return this;
	}

	@Override
	public RequestBuilder setTimeoutSeconds(long seconds) {
		request.setTimeoutSeconds(seconds);
		return this;
	}

	@Override
	public RequestBuilder addConfiguration(String key, Object value) {
		request.addConfiguration(key, value);
		return this;
	}

	@Override
	public <T> Observable<T> observable(Type responseType) {
		// T is chosen by the caller; this method performs no cast or check of its own.
		Observable<T> item = request.observable(responseType);
		return item;
	}

	@Override
	public <T> Observable<T> observable(Class<T> responseClass) {
		Observable<T> item = request.observable(responseClass);
		return item;
	}

	@Override
	public RequestBuilder setResponseParser(final ResponseParser responseParser) {
		// Adapts ResponseParser to ResponseConverter. The converter's XRequest argument is
		// ignored, and the parser receives this builder as requestInfo together with the raw
		// response bytes and the suggested type.
		this.request.setResponseConverter(new ResponseConverter() {
			@Override
			public <T> T convert(XRequest request, byte[] bytes, Type suggestType) {
				T result = responseParser.parse(XRequestBuilder.this, bytes, suggestType);
				return result;
			}
		});
		return this;
	}
}
