/*
 * Builds one shared OkHttpClient with a 2-second connect timeout whose TLS trust is anchored only
 * in two certificates read from raw resources. loadCertificates must run before the first
 * getInstance call, because the constructor reads the static certificate bytes at that moment.
 * getClient reads the client from the instance that getInstance created. If building the socket
 * factory fails, the client keeps OkHttp's default TLS setup.
 */
package net.lanvevan.videocall.utils;

import android.content.Context;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import net.lanvevan.videocall.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

public final class OkHttpManager {

    /**
     * Built once in the constructor; RetrofitUtil's ServiceBuilder derives every service client
     * from it.
     */
    private OkHttpClient client;

    /**
     * Raw certificate bytes filled by loadCertificates; null until that runs.
     */
    private static byte[] mcert = null;

    private static byte[] zstCert = null;

    private static OkHttpManager instance;

    /**
     * Trust setup runs first, so the certificates must already be loaded when the first instance
     * is created.
     */
    private OkHttpManager() {
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        trustSpecificCert(okhttpBuilder);
        okhttpBuilder.connectTimeout(2000, TimeUnit.MILLISECONDS);
        this.client = okhttpBuilder.build();
    }

    public static OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    /**
     * Reads the instance field directly, so getInstance must have run first or this throws
     * NullPointerException.
     */
    public static OkHttpClient getClient() {
        return instance.client;
    }

    /**
     * Reads both raw resources fully into the static arrays and closes each stream. The log prints
     * the first certificate as text.
     */
    public static void loadCertificates(Context ctx) {
        InputStream mcertIs = ctx.getResources().openRawResource(R.raw.abcrpq);
        mcert = readAll(mcertIs);
        closeQuietly(mcertIs);
        InputStream zstCertIs = ctx.getResources().openRawResource(R.raw.zst);
        zstCert = readAll(zstCertIs);
        closeQuietly(zstCertIs);
        Log.i("Okhttp", "#init MCERT = " + (mcert == null ? null : new String(mcert)));
    }

    private static void closeQuietly(InputStream inputStream) {
        try {
            inputStream.close();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Wraps each certificate array in a stream and builds a socket factory trusting only those
     * certificates. The verifier delegates to the platform default hostname check, so hostnames
     * are still matched against the server certificate.
     */
    private void trustSpecificCert(OkHttpClient.Builder okhttpBuilder) {
        List<InputStream> certs = new ArrayList<InputStream>();

        List<byte[]> trustedCerts = new ArrayList<byte[]>();
        trustedCerts.add(mcert);
        trustedCerts.add(zstCert);

        if (!trustedCerts.isEmpty()) {
            for (byte[] item : trustedCerts) {
                certs.add(new ByteArrayInputStream(item));
            }
        }
        Log.i("Okhttp", "#trustSpecificCert cert.size = " + certs.size());
        SSLSocketFactory sf = createSslSocketFactory(certs);
        Log.i("Okhttp", "#trustSpecificCert sslSocketFactory = " + sf);
        if (sf != null) {
            okhttpBuilder.sslSocketFactory(sf).hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        }
    }

    /**
     * Collects chunks of the size available() reports until it reports zero, then concatenates
     * them. Chunks of 700 and 300 bytes give a 1000-byte array copied at offsets 0 and 700.
     * Returns null for a null stream or when a read throws.
     */
    private static synchronized byte[] readAll(InputStream inputStream) {
        Log.i("Okhttp", "#addCertificate inputStream = " + inputStream);
        byte[] result = null;
        if (inputStream != null) {
            try {
                int len = 0;
                List<byte[]> datas = new ArrayList<byte[]>();

                while ((len = inputStream.available()) > 0) {
                    byte[] buf = new byte[len];
                    inputStream.read(buf);
                    datas.add(buf);
                }
                len = 0;

                for (byte[] data : datas) {
                    len += data.length;
                }

                result = new byte[len];

                int offset = 0;
                for (byte[] data : datas) {
                    int size = data.length;
                    System.arraycopy(data, 0, result, offset, size);
                    offset += size;
                }

            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }

    /**
     * Parses each stream as an X.509 certificate into an empty in-memory key store and builds
     * trust managers from it. Returns a TLS socket factory using those managers. Any failure other
     * than an IOException on close, including a certificate that fails to parse, makes it return
     * null.
     */
    private static SSLSocketFactory createSslSocketFactory(List<InputStream> cers) {
        SSLSocketFactory ssfFactory = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initialises an empty key store; entries cannot be set before a load.
            keyStore.load(null);
            int index = 0;
            try {
                for (InputStream inputStream : cers) {
                    // A running counter gives aliases "0", "1", and so on, so each certificate
                    // gets its own entry.
                    keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(inputStream));
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
            SSLContext context = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            trustManagerFactory.init(keyStore);
            // No key managers are passed, so the client presents no certificate of its own.
            context.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            ssfFactory = context.getSocketFactory();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return ssfFactory;
    }

}
