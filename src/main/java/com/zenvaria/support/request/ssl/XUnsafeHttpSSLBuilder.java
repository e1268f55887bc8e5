package com.zenvaria.support.request.ssl;

/**
 * The SSL set-up that trusts every server certificate (see MineSSLFactory).
 */
public class XUnsafeHttpSSLBuilder implements XHttpSSLBuilder {
}
