/*
 * Creates Retrofit service proxies on top of the shared OkHttpClient from OkHttpManager and runs
 * calls synchronously with detailed logging. ServiceBuilder derives a client copy with its timeout
 * and interceptors, then builds a Retrofit that tries a String converter before Gson. execute
 * returns just the body; executeForResult also returns an HttpErrorInfo for non-200 statuses or
 * I/O failures. The static retrofit field is replaced on every create call.
 */
package net.lanvevan.videocall.utils;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitUtil {

    /**
     * Static to hold retrofit in each call.
     */
    private static Retrofit retrofit = null;

    /**
     * Logs the URL, method, status, query parameters, request headers, error body and body
     * re-serialised to JSON, then returns the body. The body is null for an unsuccessful status or
     * an IOException.
     */
    private final static class BodySyncCall {
        /**
         * 同步执行请求并记录请求与响应日志.
         *
         * @return 响应体
         */
        public static <T> T execute(Call call) {
            T body = null;
            try {
                // Blocks the calling thread until the response arrives, and a Retrofit Call can be
                // executed only once.
                Response<T> response = call.execute();
                int code = response.code();
                Log.d("Response", response.toString());
                StringBuilder sb = new StringBuilder();
                sb.append("#syncCall").append("\n");
                Request request = call.request();
                HttpUrl url = request.url();
                sb.append(url.toString()).append("\n");
                sb.append("method=").append(request.method()).append("\n");
                sb.append("httpstatus code=").append(code).append("\n");
                Set<String> names = url.queryParameterNames();
                if (names != null) {
                    for (String key : names) {
                        sb.append("param.key=").append(key).append(" and value = ").append(url.queryParameter(key)).append("\n");
                    }
                }
                Set<String> headersNames = request.headers().names();
                if (headersNames != null) {
                    for (String key : headersNames) {
                        sb.append("header.key=").append(key).append(" and value = ").append(request.header(key)).append("\n");
                    }
                }
                if (response.errorBody() != null) {
                    // string() reads the whole error body and closes it.
                    sb.append("errorBody=").append(response.errorBody().string()).append("\n");
                }
                body = response.body();
                sb.append("body=").append(body == null ? null : new Gson().toJson(body)).append("\n");
                Log.i("RetrofitUtil", sb.toString());
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
            return body;
        }

    }

    private final static class ResultSyncCall {
        /**
         * 同步执行请求并记录日志，非200状态码时附带错误信息.
         *
         * @return 响应体与错误信息
         */
        public static <T> SyncResult<T> execute(Call call) {
            SyncResult<T> syncResult = null;
            try {
                Response<T> response = call.execute();
                int code = response.code();
                Log.d("Response", response.toString());
                StringBuilder sb = new StringBuilder();
                sb.append("#syncCall").append("\n");
                Request request = call.request();
                HttpUrl url = request.url();
                sb.append(url.toString()).append("\n");
                sb.append("method=").append(request.method()).append("\n");
                sb.append("httpstatus code=").append(code).append("\n");
                Set<String> names = url.queryParameterNames();
                if (names != null) {
                    for (String key : names) {
                        sb.append("param.key=").append(key).append(" and value = ").append(url.queryParameter(key)).append("\n");
                    }
                }
                Set<String> headersNames = request.headers().names();
                if (headersNames != null) {
                    for (String key : headersNames) {
                        sb.append("header.key=").append(key).append(" and value = ").append(request.header(key)).append("\n");
                    }
                }
                // Kept in a local because string() consumes the error body, so the HttpErrorInfo
                // below reuses this text instead of reading again.
                String errorBodyString = null;
                if (response.errorBody() != null) {
                    errorBodyString = response.errorBody().string();
                    sb.append("errorBody=").append(errorBodyString).append("\n");
                }
                T body = response.body();
                sb.append("body=").append(body == null ? null : new Gson().toJson(body)).append("\n");
                Log.i("RetrofitUtil", sb.toString());
                HttpErrorInfo httpError = null;
                // Only exactly 200 counts as success. A 201 or 204 also sets an error even though
                // its body may be present.
                if (code != 200) {
                    httpError = new HttpErrorInfo();
                    httpError.code = code;
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        httpError.body = errorBodyString;
                    }
                    httpError.path = url.encodedPath();
                }
                syncResult = new SyncResult<>();
                syncResult.data = body;
                syncResult.error = httpError;
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                syncResult = new SyncResult<>();
                syncResult.error = new HttpErrorInfo();
                syncResult.error.body = e.getMessage();
                syncResult.error.path = call.request().url().encodedPath();
            }
            return syncResult;
        }
    }

    /**
     * Per-service settings: timeout is in seconds, where 0 keeps the shared client's timeouts, and
     * baseUrl must be set before create.
     */
    public final static class ServiceBuilder<T> {

        private OkHttpClient client;
        private List<Interceptor> interceptors;
        long timeout;
        String baseUrl;

        /**
         * Creates the shared client if needed and copies its interceptor list. OkHttp never
         * returns null for that list, so create always builds a derived client.
         */
        public ServiceBuilder() {
            OkHttpManager.getInstance();
            client = OkHttpManager.getClient();
            timeout = 0;
            interceptors = client.interceptors();
        }

        public T create(Class<T> cls) {
            // Without a base URL no service is created and null is returned.
            if (this.baseUrl == null) {
                return null;
            }
            if (this.timeout > 0L || this.interceptors != null) {
                // newBuilder carries over the shared client's settings, including the
                // certificate-based socket factory.
                OkHttpClient.Builder builder = this.client.newBuilder();
                if (this.timeout > 0L) {
                    // Seconds here, unlike the millisecond connect timeout on the shared client;
                    // 30 gives 30-second connect, read and write timeouts.
                    builder.connectTimeout(this.timeout, TimeUnit.SECONDS)
                            .readTimeout(this.timeout, TimeUnit.SECONDS)
                            .writeTimeout(this.timeout, TimeUnit.SECONDS);
                }
                if (this.interceptors != null) {
                    // The copied builder already holds the same interceptors, so clearing first
                    // stops each from being added twice.
                    if (builder.interceptors() != null) {
                        builder.interceptors().clear();
                    }
                    for (Interceptor interceptor : this.interceptors) {
                        builder.addInterceptor(interceptor);
                    }
                }
                // Replaces only this builder's client reference; the shared client in
                // OkHttpManager is unchanged.
                client = builder.build();
            }
            // Converters are tried in order, so String return types use StringConverterFactory and
            // every other type falls through to Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(this.baseUrl).client(client)
                    .addConverterFactory(StringConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            return retrofit.create(cls);
        }

    }

    public static <T> T createService(String baseUrl, final Class<T> cls) {
        ServiceBuilder<T> builder = new ServiceBuilder<>();
        builder.baseUrl = baseUrl;
        return builder.create(cls);
    }

    /**
     * timeout is in seconds; 0 or less keeps the shared client's timeouts.
     */
    public static <T> T createServiceWithTimeout(String baseUrl, final Class<T> cls, long timeout) {
        ServiceBuilder<T> builder = new ServiceBuilder<>();
        builder.baseUrl = baseUrl;
        builder.timeout = timeout;
        return builder.create(cls);
    }

    /**
     * 同步调用.
     */
    public static <T> T execute(Call call) {
        new BodySyncCall();
        return BodySyncCall.execute(call);
    }

    /**
     * 同步调用.
     */
    public static <T> SyncResult<T> executeForResult(Call call) {
        new ResultSyncCall();
        return ResultSyncCall.execute(call);
    }

}
