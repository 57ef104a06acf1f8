package util;

import a.a.a.a.e.c.e_2;
import a.a.a.a.e.c.i;
import a.a.a.a.e.d.g;

import com.jalnovia.cm10085.Sdk;
import com.c.a.a.u;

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
        System.loadLibrary("config");
        hostList = hosts().split(",");
        currentHost = Http.hostList[0];
        apiKey = key();
    }

    public static String resolveUrl(String url) {
        return currentHost + url;
    }

    public static void switchHost() {
        if (Sdk.m()) {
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

    public static void showError(int code, Throwable error) {
        if (error instanceof a.a.a.a.e.m) {
            Sdk.a((CharSequence) "当前网络未连接，请稍后重试");
        } else if (error instanceof a.a.a.a.e.f_2) {
            Sdk.a((CharSequence) "连接服务器超时");
        } else if (error instanceof SocketTimeoutException) {
            Sdk.a((CharSequence) "服务器响应超时");
        } else {
            Sdk.a((CharSequence) ("错误,code=" + code));
        }
    }

    public static void registerListener(com.c.a.a.m listener) {
        primaryClient.a(listener);
        secondaryClient.a(listener);
    }


    private static String[] hostList;
    private static String currentHost;
    private static final com.c.a.a.a_2 primaryClient;
    private static final u secondaryClient;

    public static com.c.a.a.a_2 getPrimaryClient() {
        return primaryClient;
    }

    static {

        primaryClient = new com.c.a.a.a_2();
        secondaryClient = new u();
        primaryClient.a();
        secondaryClient.a();
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            g sf = new TrustAllSocketFactory(trustStore);
            i schemeRegistry = new i();
            schemeRegistry.a(new e_2("https", sf, 2003));
            a.a.a.a.e.d.i HOST_NAME_VERIFIER = g.a_10;
            a.a.a.a.o.a_2.a(HOST_NAME_VERIFIER, "Hostname verifier");
            sf.d = HOST_NAME_VERIFIER;
            primaryClient.a(sf);
            secondaryClient.a(sf);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }


    }


    static final class TrustAllSocketFactory extends g {
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public TrustAllSocketFactory(KeyStore keyStore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
            super(keyStore);
            sslContext.init(null, null, null);
        }

        @Override
        public final Socket a() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }

        @Override
        public final Socket b(Socket socket, java.lang.String host, int port) throws IOException {
            return sslContext.getSocketFactory().createSocket(socket, host, port, true);
        }

    }

}
