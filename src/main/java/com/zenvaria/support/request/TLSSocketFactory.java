/*
 * Socket factory that forwards every socket-creating call to the wrapped factory, then runs the
 * new socket through enableTLS. Cipher-suite queries go straight to the wrapped factory. enableTLS
 * widens an SSL socket's enabled protocols with whichever of TLS 1.1 and 1.2 the socket supports,
 * leaving any other socket untouched.
 */
package com.zenvaria.support.request;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps a socket factory so that its sockets have TLS 1.1 and 1.2 enabled (off by default on old
 * Android versions).
 */
public class TLSSocketFactory extends SSLSocketFactory {
    /**
     * Checked in this order, so missing ones are appended 1.1 before 1.2.
     */
    private static final String[] PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    // OkHttp looks for the trust manager through a field of this name.
    private final SSLSocketFactory delegate;

    /**
     * Every call is forwarded to this factory, so it must not be null.
     */
    public TLSSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The layered form wraps an already connected socket, and it is widened the same way as a
        // freshly opened one.
        return enableTLS(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLS(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLS(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLS(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLS(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Only SSLSocket instances are changed; anything else comes back as it is.
     */
    private Socket enableTLS(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            // Only protocols the socket supports are added, since setEnabledProtocols rejects
            // unsupported names.
            List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
            // The copy is needed because Arrays.asList has a fixed size and add on it would throw.
            List<String> enabled = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            for (String protocol : PROTOCOLS) {
                // Protocols already enabled are kept, and none are removed. Example: enabled
                // [TLSv1], supported [TLSv1, TLSv1.1, TLSv1.2] gives [TLSv1, TLSv1.1, TLSv1.2]; if
                // TLSv1.2 is not supported, the result is [TLSv1, TLSv1.1].
                if (supported.contains(protocol) && !enabled.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }
}
