/*
 * Fetches the reporting strategy from the configured host with a signed HTTP GET and hands the
 * result to StrategyPolicy. fetch builds the request with a fresh request id, timestamp and md5
 * signature, runs it on a pooled client with 20-second timeouts, and reads the body on a 200
 * status. The body, shaped like {"code":200,"data":[minutes,isReport]}, updates the strategy and
 * is always passed on to handleResponseCode. A non-200 status or a transport failure goes to
 * onStrategyError instead.
 */
package com.taltavik.agent.android.strategy;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.AgentConfig;
import com.taltavik.agent.android.logging.AgentLogFactory;
import com.taltavik.agent.android.richinfo.AppInfo;
import com.taltavik.agent.android.richinfo.codec.Md5Signer;
import com.taltavik.agent.android.util.PreferenceStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpStrategyRequest {
    private static final int BUFFER_SIZE = 8192;
    /**
     * Used as both the connect and the read timeout; converted to 20000 ms in createHttpClient.
     */
    private static final long TIMEOUT_SECONDS = 20L;

    private AgentConfig config;
    private Context context;
    private HttpClient httpClient;

    public HttpStrategyRequest(AgentConfig config) {
        this.config = config;
        context = config.getContext();
        // One client per instance; TimerStrategy keeps a single instance, so pooled connections
        // are reused across scheduled fetches.
        httpClient = createHttpClient();
    }

    public static HttpClient createHttpClient() {
        DefaultHttpClient client = null;
        try {
            // Default factory: verifies the server certificate and host name
            SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
            // 20 seconds converts to 20000 ms, cast to int because the connection parameters take
            // int milliseconds.
            int timeout = (int) TimeUnit.MILLISECONDS.convert(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, timeout);
            HttpConnectionParams.setSoTimeout(params, timeout);
            HttpConnectionParams.setTcpNoDelay(params, true);
            HttpConnectionParams.setSocketBufferSize(params, 8192);
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
            // A thread-safe pooled manager lets this one client serve repeated requests.
            ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(params, schemeRegistry);
            client = new DefaultHttpClient(connManager, params);
        } catch (Exception e) {
            // Any setup failure falls back to a plain default client, which lacks the timeouts and
            // socket settings above.
            client = new DefaultHttpClient();
        }
        return client;
    }

    private void applyStrategy(String jsonString) {
        if (jsonString != null) {
            if (!jsonString.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.has("code")) {
                        int code = jsonObject.getInt("code");
                        // The strategy is updated only when the body code is 200 and data is
                        // present; {"code":200,"data":[30,true]} means a 30-minute frequency with
                        // reporting on.
                        if(jsonObject.has("data") && code == 200){
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            if (dataArray != null) {
                                int minutes = dataArray.getInt(0);
                                boolean isReport = dataArray.getBoolean(1);
                                StrategyPolicy.getInstance().updateStrategy(context, minutes, isReport);
                            }
                        }
                        // Runs for every body that carries a code, including non-200 codes, so
                        // listeners are notified either way; a body with no code is ignored.
                        StrategyPolicy.getInstance().handleResponseCode(context, code);
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    private HttpGet buildRequest() {
        String appKey = config.getAppKey();
        // The literal text "null" is treated as missing too; the stored key is then used, or an
        // empty string if none was saved.
        if (appKey == null || appKey.equals("") || appKey.equals("null")) {
            appKey = PreferenceStore.getInstance(context).getString("key_taltavik_appkey", "");
        }

        String appVersion = "version=" + AppInfo.getAppVersion(context);
        HttpGet httpGet = new HttpGet(buildUrl() + "?" + appVersion);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String requestSn = generateRequestId();
        httpGet.addHeader("appkey", appKey);
        httpGet.addHeader("protocolversion", "1.2.0");
        // This header is a fixed value; the app's own version travels only in the query string.
        httpGet.addHeader("appversion", "1.1.7");
        httpGet.addHeader("business", "app");
        httpGet.addHeader("gzip-encoding", "gzip");
        httpGet.addHeader("reqsn", requestSn);
        httpGet.addHeader("timestamp", timeStamp);

        StringBuilder headerBuilder = new StringBuilder();
        // The signature input joins the same values as the headers in a fixed order that differs
        // from the header order; any change to a header value must be mirrored here or md5key will
        // no longer match the headers.
        headerBuilder.append(appKey)
                .append("1.2.0")
                .append("1.1.7")
                .append(requestSn)
                .append("app")
                .append(timeStamp)
                .append("gzip");
        String md5Key = Md5Signer.getInstance().sign(headerBuilder.toString());
        httpGet.addHeader("md5key", md5Key);
        httpGet.setHeader("Content-Type", "application/json;charset=utf-8");
        return httpGet;
    }

    private String generateRequestId() {
        // A random UUID with its dashes removed, giving 32 hex characters per request.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private String buildUrl() {
        StringBuilder builder = new StringBuilder();
        if (config.isHttps()) {
            builder.append("https://");
        } else {
            builder.append("http://");
        }
        // The host is appended as is, so any path in it becomes part of the request URL.
        builder.append(config.getHost());
        return builder.toString();
    }

    public String readResponse(HttpResponse response) throws IOException {
        char[] buf = new char[8192];
        StringBuilder builder = new StringBuilder();
        InputStream inputStream = response.getEntity().getContent();
        try {
            // No charset is passed, so the reader decodes with the platform default.
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                int readCount = streamReader.read(buf);
                if (readCount < 0) {
                    break;
                }
                builder.append(buf, 0, readCount);
            }
        } finally {
            // Closing in finally releases the stream even when a read throws.
            inputStream.close();
        }
        return builder.toString();
    }

    public void fetch() {
        try {
            HttpResponse response = httpClient.execute(buildRequest());
            if (response.getStatusLine().getStatusCode() == 200) {
                String jsonString = readResponse(response);
                AgentLogFactory.getInstance().debug("HttpRequestStrategy:data:" + jsonString);
                applyStrategy(jsonString);
            } else {
                if (response.getEntity() != null) {
                    // Consuming the body returns the connection to the pooled manager before the
                    // error is handled.
                    response.getEntity().consumeContent();
                }
                StrategyPolicy.getInstance().onStrategyError(context);
            }
        } catch (ClientProtocolException e) {
            ThrowableExtension.printStackTrace(e);
            StrategyPolicy.getInstance().onStrategyError(context);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            StrategyPolicy.getInstance().onStrategyError(context);
        }
    }
}
