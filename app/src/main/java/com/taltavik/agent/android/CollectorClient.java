/*
 * Sends collected agent data to a collector over HTTP or HTTPS and turns the reply into a
 * HarvestResponse. Callers set the host, scheme and app key through the setters, then call send,
 * which builds a signed POST through createPost and buildPost and runs it in sendPost on the one
 * shared HttpClient made at construction. sendPost keeps the shared
 * HarvestCounters.consecutiveTimeouts count in step with each attempt, raising it on connect or
 * read timeouts and clearing it once any reply arrives. readResponse drains the reply body into a
 * string.
 */
package com.taltavik.agent.android;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.timing.Stopwatch;
import com.taltavik.agent.android.harvest.HarvestConfiguration;
import com.taltavik.agent.android.harvest.HarvestCounters;
import com.taltavik.agent.android.logging.AgentLog;
import com.taltavik.agent.android.logging.AgentLogFactory;
import com.taltavik.agent.android.richinfo.codec.Md5Signer;
import com.taltavik.agent.android.util.PreferenceStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.UnsupportedCharsetException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * ClassName: CollectorClient <br/>
 * 数据收集客户端，主要做数据的网络传输。<br/>
 */
public class CollectorClient {

    /**
     * HTTP缓冲区大小
     */
    private static final int BUFFER_SIZE = 8192;
    /**
     * 超时时间。15s
     */
    private static final long TIMEOUT_SECONDS = 15;
    /**
     * 传输地址host
     */
    private String host;
    /**
     * 应用的唯一标记
     */
    private String appKey;

    /**
     * http客户端，处理数据的传输
     */
    private final HttpClient client;

    /**
     * 是否使用HTTPS
     */
    private boolean useHttps;
    private HarvestConfiguration harvestConfig;
    private long lastSendTime;

    private final AgentLog log = AgentLogFactory.getAgentLog();

    /**
     * 将返回的数据输出
     *
     * @throws java.io.IOException
     */
    public static String readResponse(HttpResponse response) throws IOException {
        // The body is read as characters in chunks of BUFFER_SIZE until read returns -1, and only
        // the count actually read is appended, so a short final chunk adds no stale characters
        // left from the previous pass.
        char[] buffer = new char[CollectorClient.BUFFER_SIZE];
        StringBuilder out = new StringBuilder();
        InputStream content = response.getEntity().getContent();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(content));

            int bytesRead;
            while ((bytesRead = in.read(buffer)) >= 0) {
                out.append(buffer, 0, bytesRead);
            }
        } finally {
            // Closing in finally releases the stream even when a read throws, and that IOException
            // still reaches the caller.
            content.close();
        }


        return out.toString();
    }

    /**
     * 创建HttpClient 实例，支持HTTPS。
     */
    public static HttpClient createHttpClient() {
        HttpClient client;
        // If any step below throws, the catch falls back to a plain DefaultHttpClient that carries
        // none of the timeout, buffer or TCP_NODELAY settings made here.
        try {
            // HTTPS 使用默认的证书校验与主机名校验
            final SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();

            // 15 seconds converts to 15000 ms, which is used both as the connect timeout and as
            // the socket read timeout.
            int timeout = (int) TimeUnit.MILLISECONDS.convert(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            final BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
            HttpConnectionParams.setSoTimeout(httpParams, timeout);
            HttpConnectionParams.setTcpNoDelay(httpParams, true);
            HttpConnectionParams.setSocketBufferSize(httpParams, BUFFER_SIZE);

            // Only the http scheme on port 80 and the https scheme on port 443 are registered,
            // which covers both prefixes buildUrl can produce.
            final SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sslFactory, 443));

            // A thread-safe connection manager lets several threads share this single client
            // instance.
            final ThreadSafeClientConnManager clientConnectionManager = new ThreadSafeClientConnManager(httpParams,
                    schemeRegistry);

            client = new DefaultHttpClient(clientConnectionManager, httpParams);
        } catch (Exception e) {
            // Just use the default Http client
            client = new DefaultHttpClient();
        }

        return client;
    }

    /**
     * The client is built once here and reused for every send, while host, app key and scheme stay
     * unset until their setters are called.
     */
    public CollectorClient() {
        client = CollectorClient.createHttpClient();
    }

    /**
     * 根据是否使用https创建url
     */
    private String buildUrl() {
        return (useHttps ? "https://" : "http://") + this.host;
    }

    /**
     * 生成请求流水号，去除UUID中的'-';
     */
    private String generateRequestId() {
        // A 36-character UUID with four dashes becomes a 32-character hex string, which is used as
        // the reqsn header and inside the signed string.
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "");
    }

    /**
     * 发送数据
     *
     * @param data 发送的数据
     */
    public HarvestResponse send(String data) {


        log.debug("send data ...."+buildUrl());
        log.debug(data);

        // send returns null both when createPost yields null and when sendPost fails, so callers
        // must check for null.
        HarvestResponse response = null;
        // 创建httpPost请求，携带body数据
        HttpPost post = createPost(data);
        if (post == null) {
            log.error("Failed to create data POST");
        } else {
            // 发送数据
            response = sendPost(post);
        }
        return response;
    }

    /**
     * 发送post，通过 HttpClient.execute();
     */
    public HarvestResponse sendPost(HttpPost post) {
        HarvestResponse response = new HarvestResponse();
        HttpResponse httpResponse;

        // The stopwatch wraps only execute, so the recorded time excludes the body read that
        // readResponse does afterwards.
        try {
            // 统计代码运行的时间
            Stopwatch stopwatch = new Stopwatch();
            stopwatch.start();
            httpResponse = client.execute(post);
            response.setResponseTime(stopwatch.stop());
        } catch (ConnectTimeoutException e) {
            // Connect and read timeouts both bump the shared consecutive-timeout counter and
            // return null without logging, while other failures are logged but leave the counter
            // unchanged.
            HarvestCounters.consecutiveTimeouts++;
            return null;
        } catch (SocketTimeoutException e) {
            HarvestCounters.consecutiveTimeouts++;
            return null;
        } catch (Exception e) {
            log.error("Failed to send POST to collector: " + e.getMessage());
            return null;
        }

        // Any completed exchange, whatever its status code, resets the streak to zero, so the
        // counter only counts timeouts in an unbroken row.
        HarvestCounters.consecutiveTimeouts = 0;

        // The status code is stored before the body is read, so a failed body read still returns a
        // response with status and timing but no body.
        response.setStatusCode(httpResponse.getStatusLine().getStatusCode());
        // 获取服务回应
        try {
            response.setResponseBody(CollectorClient.readResponse(httpResponse));
        } catch (IOException e) {

            ThrowableExtension.printStackTrace(e);
            log.error("Failed to retrieve collector response: " + e.getMessage());
        }

        return response;
    }

    public HarvestConfiguration getHarvestConfig() {
        return harvestConfig;
    }

    /**
     * 构造 HttpPost。
     *
     * @param url 请求地址
     * @param data 请求body数据
     */
    public HttpPost buildPost(String url, String data) {
        // Payloads longer than 512 characters are compressed: 513 characters gives "gzip" and
        // exactly 512 gives "identity". The chosen value goes both into the gzip-encoding header
        // and into the signed string.
        String encoding = "";
        if (data.length() > 512) {
            encoding = "gzip";
        }else{
            encoding = "identity";
        }

        HttpPost post = new HttpPost(url);
        String sysTimestamp = String.valueOf(System.currentTimeMillis());
        String reqsn = generateRequestId();

        // The app key is loaded from preferences when it is unset, empty or the literal text
        // "null", and it is then kept in the field for later posts. If preferences hold no key,
        // the empty default is sent and the lookup repeats on the next post.
        if(appKey==null || appKey.equals("") || appKey.equals("null")){
            appKey = PreferenceStore.getInstance(Agent.getContext()).getString("key_taltavik_appkey", "");
        }

        post.addHeader("appkey", appKey);
        post.addHeader("protocolversion", "1.2.0");
        post.addHeader("appversion", "1.1.7");
        post.addHeader("business", "app");
        post.addHeader("gzip-encoding", encoding);
        post.addHeader("reqsn", reqsn);
        post.addHeader("timestamp", sysTimestamp);

        // The signed string joins appkey, protocol version, app version, reqsn, business,
        // timestamp and encoding in that fixed order, which differs from the header order. With
        // appkey "k", reqsn "r", timestamp "t" and identity encoding it is
        // "k1.2.01.1.7rapptidentity", so any header value change must be mirrored here.
        StringBuilder sbt = new StringBuilder();
        sbt.append(appKey).append("1.2.0").append("1.1.7")
                .append(reqsn).append("app").append(sysTimestamp).append(encoding);

        post.addHeader("md5key", Md5Signer.getInstance().sign(sbt.toString()));
        // setHeader replaces any earlier Content-Type, and compressed bodies declare the same JSON
        // type, with compression signalled only by the gzip-encoding header.
        post.setHeader("Content-Type","application/json;charset=utf-8");

        // Long payloads are sent as the raw bytes returned by Md5Signer.compress, and shorter ones
        // are sent as UTF-8 text.
        if ("gzip".equals(encoding)) {
            byte[] dataArr = Md5Signer.getInstance().compress(data);
            post.setEntity(new ByteArrayEntity(dataArr));
        } else {
            try {
                post.setEntity(new StringEntity(data,"utf-8"));
            } catch (UnsupportedCharsetException e) {
                // An unsupported charset is rethrown unchecked, so buildPost declares no checked
                // exceptions.
                throw new IllegalArgumentException(e);
            }
        }
        return post;

    }

    public void setLastSendTime(long lastSendTime2) {
        this.lastSendTime = lastSendTime2;

    }

    public void setHarvestConfig(HarvestConfiguration harvestConfig2) {
        this.harvestConfig = harvestConfig2;

    }

    public void setUseHttps(boolean useHttps2) {
        this.useHttps = useHttps2;
    }

    /**
     * The URL is always the bare scheme plus host from buildUrl, and buildPost itself never
     * returns null.
     */
    public HttpPost createPost(String data) {
        return buildPost(buildUrl(), data);
    }

    public void setAppKey(String appkey) {
        this.appKey = appkey;
    }

    public void setHost(String host2) {
        this.host = host2;

    }

    /**
     * TrustAllSocketFactory
     */
    public static class TrustAllSocketFactory extends SSLSocketFactory {
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public TrustAllSocketFactory(final KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {

            super(keyStore);
            sslContext.init(null, new TrustManager[] {new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
            }}, null);
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
                UnknownHostException {

            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }

    }

}
