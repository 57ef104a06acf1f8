/*
 * Central HTTP setup. A native library supplies the API key and a comma-separated host list, and
 * resolveUrl prefixes paths with the current host. switchHost rotates hosts while the network is
 * up and returns to the first host when it is down. Static initializers build one async and one
 * sync client that share a custom HTTPS socket factory, and showError turns failures into toasts.
 */
package util;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;
import cz.msebera.android.httpclient.conn.HttpHostConnectException;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.conn.ssl.X509HostnameVerifier;
import cz.msebera.android.httpclient.util.Args;

import com.jalnovia.cm10085.Sdk;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.LogInterface;
import com.loopj.android.http.SyncHttpClient;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class Http {
    public static native String key();

    public static native boolean available(String authorization);

    public static final String apiKey;

    public static native String hosts();

    static {
        // The library must load before hosts() and key() run. Otherwise they throw
        // UnsatisfiedLinkError and the class fails to initialize.
        System.loadLibrary("config");
        // For example, "h1,h2" yields two hosts, and requests start at h1.
        hostList = hosts().split(",");
        currentHost = Http.hostList[0];
        apiKey = key();
    }

    /**
     * This is plain concatenation with no encoding, so the host entries and paths must agree on
     * the slash between them.
     */
    public static String resolveUrl(String url) {
        return currentHost + url;
    }

    /**
     * Advances from the current host's index by one and wraps from last to first: with three
     * hosts, index 2 goes back to 0. If currentHost is not in the list, nothing changes.
     */
    public static void switchHost() {
        if (Sdk.isNetworkConnected()) {
            for (int i = 0; i < hostList.length; i++) {
                if (hostList[i].equals(currentHost)) {
                    if (i == hostList.length - 1) {
                        currentHost = hostList[0];
                    } else {
                        try {
                            currentHost = hostList[i + 1];
                        } catch (Exception e) {
                        }
                    }
                    break;
                }
            }
        } else {
            currentHost = hostList[0];
        }


    }

    /**
     * Exception types are checked in order. Anything else, including a null error, shows the
     * status code.
     */
    public static void showError(int code, Throwable error) {
        if (error instanceof HttpHostConnectException) {
            Sdk.showToast("当前网络未连接，请稍后重试");
        } else if (error instanceof ConnectTimeoutException) {
            Sdk.showToast("连接服务器超时");
        } else if (error instanceof SocketTimeoutException) {
            Sdk.showToast("服务器响应超时");
        } else {
            Sdk.showToast("错误,code=" + code);
        }
    }

    /**
     * Both clients share one listener, so their logs arrive in one place.
     */
    public static void registerListener(LogInterface listener) {
        primaryClient.setLogInterface(listener);
        secondaryClient.setLogInterface(listener);
    }


    private static String[] hostList;
    private static String currentHost;
    private static final AsyncHttpClient primaryClient;
    private static final SyncHttpClient secondaryClient;

    public static AsyncHttpClient getPrimaryClient() {
        return primaryClient;
    }

    static {

        primaryClient = new AsyncHttpClient();
        secondaryClient = new SyncHttpClient();
        // Clears each client's default headers before use.
        primaryClient.removeAllHeaders();
        secondaryClient.removeAllHeaders();
        // If any step throws, the error is printed and both clients keep their own default socket
        // factories.
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            SSLSocketFactory sf = new TrustAllSocketFactory(trustStore);
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("https", sf, 2003));
            X509HostnameVerifier HOST_NAME_VERIFIER = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
            Args.notNull(HOST_NAME_VERIFIER, "Hostname verifier");
            // The verifier is set on the factory before the factory is handed to the clients, so
            // both use it.
            sf.setHostnameVerifier(HOST_NAME_VERIFIER);
            primaryClient.setSSLSocketFactory(sf);
            secondaryClient.setSSLSocketFactory(sf);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }


    }


    /**
     * Socket creation bypasses the key store passed to the superclass. It uses its own TLS
     * context, initialized with null managers, which means the platform defaults.
     */
    static final class TrustAllSocketFactory extends SSLSocketFactory {
        /**
         * This is created during field initialization, which runs before the constructor body
         * calls init.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public TrustAllSocketFactory(KeyStore keyStore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, java.security.UnrecoverableKeyException {
            super(keyStore);
            sslContext.init(null, null, null);
        }

        @Override
        public final Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }

        @Override
        public final Socket createSocket(Socket socket, java.lang.String host, int port, boolean autoClose) throws IOException {
            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }

    }

}
