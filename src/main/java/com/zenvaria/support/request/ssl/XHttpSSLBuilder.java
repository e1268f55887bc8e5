package com.zenvaria.support.request.ssl;

/**
 * The kind of SSL set-up XHttpClient was built with.
 */
public interface XHttpSSLBuilder {
}
