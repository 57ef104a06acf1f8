// Part of the NoHttp stand-in (com.yanzhenjie.nohttp, not served): sends one BasicRequest over
// okhttp on the calling (worker) thread, with the request's params as query (GET, HEAD), as a
// form body, or as a multipart body when it holds file parts; with its headers, timeouts and
// retries; with the cookies of the configured store sent and saved; redirects as its
// RedirectHandler allows. Network failures come out as NoHttp's error types.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.tools.MultiValueMap;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpExecutor {
    private static final int MAX_REDIRECTS = 10;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            .build();

    private HttpExecutor() {
    }

    /** Sends the request; the caller reads and closes the returned response. */
    public static Response execute(BasicRequest<?> request) throws Exception {
        int attempts = Math.max(0, request.getRetryCount()) + 1;
        for (int i = 1; ; i++) {
            try {
                return executeOnce(request, 0);
            } catch (IOException e) {
                if (i >= attempts || request.isCanceled()) {
                    throw translate(e);
                }
            }
        }
    }

    private static Response executeOnce(BasicRequest<?> request, int redirects) throws IOException, URLError {
        HttpUrl url = HttpUrl.parse(request.buildUrl());
        if (url == null) {
            throw new URLError("The url is not valid: " + request.url(), null);
        }
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        String cookie = cookieHeader(url);
        if (cookie != null) {
            builder.header("Cookie", cookie);
        }
        builder.method(request.getRequestMethod().name(),
                request.getRequestMethod().allowRequestBody() ? body(request) : null);

        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS)
                .build();
        Response response = client.newCall(builder.build()).execute();
        saveCookies(url, response);

        String location = response.header("Location");
        if (!response.isRedirect() || location == null || redirects >= MAX_REDIRECTS) {
            return response;
        }
        RedirectHandler handler = request.getRedirectHandler();
        Headers headers = headers(response);
        if (handler != null && handler.isDisallowedRedirect(headers)) {
            return response;
        }
        BasicRequest<?> next = handler == null ? null : handler.onRedirect(request, headers);
        HttpUrl target = url.resolve(location);
        response.close();
        if (next == null) {
            if (target == null) {
                throw new URLError("The redirect location is not valid: " + location, null);
            }
            next = new RedirectRequest(target.toString(), request);
        }
        return executeOnce(next, redirects + 1);
    }

    private static RequestBody body(BasicRequest<?> request) {
        MultiValueMap<String, Object> params = request.getParamKeyValues();
        String charset = request.getParamsEncoding();
        if (!request.isMultipartFormEnable()) {
            String form = BasicRequest.buildCommonParams(params, charset).toString();
            return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=" + charset), form);
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            for (Object value : params.getValues(key)) {
                if (value instanceof Binary) {
                    Binary binary = (Binary) value;
                    multipart.addFormDataPart(key, binary.getFileName(),
                            RequestBody.create(MediaType.parse(binary.getMimeType()), binary.getFile()));
                } else {
                    multipart.addFormDataPart(key, String.valueOf(value));
                }
            }
        }
        return multipart.build();
    }

    private static String cookieHeader(HttpUrl url) {
        if (!NoHttp.isInitialized()) {
            return null;
        }
        CookieManager manager = NoHttp.getInitializeConfig().getCookieManager();
        StringBuilder sb = new StringBuilder();
        for (HttpCookie cookie : manager.getCookieStore().get(url.uri())) {
            if (cookie.getSecure() && !url.isHttps()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private static void saveCookies(HttpUrl url, Response response) throws IOException {
        if (NoHttp.isInitialized()) {
            NoHttp.getInitializeConfig().getCookieManager().put(url.uri(), response.headers().toMultimap());
        }
    }

    public static Headers headers(Response response) {
        return new Headers(response.code(), response.headers().toMultimap());
    }

    private static Exception translate(IOException e) {
        if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e.getMessage(), e);
        }
        if (e instanceof InterruptedIOException) {
            return new TimeoutError(e.getMessage(), e);
        }
        if (e instanceof ConnectException || e instanceof NoRouteToHostException) {
            return new NetworkError(e.getMessage(), e);
        }
        return e;
    }

    /** The GET that follows a redirect, with the headers and timeouts of the first request. */
    private static final class RedirectRequest extends BasicRequest<RedirectRequest> {
        RedirectRequest(String url, BasicRequest<?> from) {
            super(url, RequestMethod.GET);
            removeAll();
            getHeaders().putAll(from.getHeaders());
            setConnectTimeout(from.getConnectTimeout());
            setReadTimeout(from.getReadTimeout());
        }
    }
}
