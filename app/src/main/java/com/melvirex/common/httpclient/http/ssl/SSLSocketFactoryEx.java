/*
 * Apache HttpClient socket factory whose sockets come from its own TLS context. That context uses
 * a trust manager with empty check methods, and since they throw nothing, every certificate chain
 * passes. The truststore given to the constructor reaches only the superclass; both createSocket
 * overrides use the custom context instead.
 */
package com.melvirex.common.httpclient.http.ssl;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 跳过证书校验的SSL工厂（RequestContext.isSkipSSL时使用）
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {
    /**
     * A NoSuchAlgorithmException from getInstance leaves through the constructor's throws
     * Exception.
     */
    private final SSLContext sslContext = SSLContext.getInstance("TLS");

    public SSLSocketFactoryEx(KeyStore truststore) throws Exception {
        super(truststore);
        TrustManager tm = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        // Null key managers and a null SecureRandom make init fall back to the installed
        // providers' defaults.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the inner one.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
