package com.zenvaria.support.request.ssl;

/**
 * The SSL set-up (see MineSSLFactory).
 */
public class XUnsafeHttpSSLBuilder implements XHttpSSLBuilder {
}
