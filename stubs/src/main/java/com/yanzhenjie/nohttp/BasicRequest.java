// Stand-in for NoHttp's BasicRequest (com.yanzhenjie.nohttp, not served): url, method, headers,
// params (strings and file parts), timeouts, retries, redirects and cancelling of one request.
// Every request starts with the global params of the InitializationConfig.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.tools.LinkedMultiValueMap;
import com.yanzhenjie.nohttp.tools.MultiValueMap;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BasicRequest<T extends BasicRequest> {
    private final String url;
    private final RequestMethod requestMethod;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
    /**
     * This stays utf-8 because this stub has no setter for it, unlike NoHttp, which offers
     * setParamsEncoding.
     */
    private String paramsEncoding = "utf-8";
    private int connectTimeout;
    private int readTimeout;
    private int retryCount;
    private RedirectHandler redirectHandler;
    private volatile boolean canceled;

    public BasicRequest(String url, RequestMethod requestMethod) {
        this.url = url;
        this.requestMethod = requestMethod;
        headers.put("Accept", "*/*");
        // NoHttp fails to build a request before it is initialized; this stub builds one anyway,
        // with 10-second connect and read timeouts and no global params.
        if (NoHttp.isInitialized()) {
            InitializationConfig config = NoHttp.getInitializeConfig();
            connectTimeout = config.getConnectionTimeout();
            readTimeout = config.getReadTimeout();
            for (String[] param : config.getParams()) {
                add(param[0], param[1]);
            }
        } else {
            connectTimeout = 10 * 1000;
            readTimeout = 10 * 1000;
        }
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    /** Called on the worker thread just before the request is sent. */
    public void onPreExecute() {
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setAccept(String accept) {
        headers.put("Accept", accept);
        return self();
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getParamsEncoding() {
        return paramsEncoding;
    }

    public T setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return self();
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public T setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return self();
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public T setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return self();
    }

    public int getRetryCount() {
        return retryCount;
    }

    public T setRedirectHandler(RedirectHandler redirectHandler) {
        this.redirectHandler = redirectHandler;
        return self();
    }

    public RedirectHandler getRedirectHandler() {
        return redirectHandler;
    }

    /** True when a file part is present: the body then goes as multipart/form-data. */
    public boolean isMultipartFormEnable() {
        for (String key : params.keySet()) {
            for (Object value : params.getValues(key)) {
                if (value instanceof Binary) {
                    return true;
                }
            }
        }
        return false;
    }

    public T add(String key, String value) {
        if (value != null) {
            params.add(key, value);
        }
        return self();
    }

    public T add(String key, Binary binary) {
        if (binary != null) {
            params.add(key, binary);
        }
        return self();
    }

    public T set(String key, String value) {
        params.remove(key);
        return add(key, value);
    }

    /** Sets each entry: files and binaries go as file parts, lists value by value, others as text. */
    public T set(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                params.remove(entry.getKey());
                if (entry.getValue() instanceof List) {
                    for (Object value : (List<?>) entry.getValue()) {
                        addObject(entry.getKey(), value);
                    }
                } else {
                    addObject(entry.getKey(), entry.getValue());
                }
            }
        }
        return self();
    }

    private void addObject(String key, Object value) {
        if (value instanceof Binary) {
            add(key, (Binary) value);
        } else if (value instanceof File) {
            add(key, new FileBinary((File) value));
        } else if (value != null) {
            add(key, value.toString());
        }
    }

    public T remove(String key) {
        params.remove(key);
        return self();
    }

    public T removeAll() {
        params.clear();
        return self();
    }

    public MultiValueMap<String, Object> getParamKeyValues() {
        return params;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** The text params as k=v pairs joined with '&', each value URL-encoded with the charset. */
    protected static StringBuilder buildCommonParams(MultiValueMap<String, Object> paramMap, String encodeCharSet) {
        StringBuilder builder = new StringBuilder();
        for (String key : paramMap.keySet()) {
            for (Object value : paramMap.getValues(key)) {
                if (value instanceof CharSequence) {
                    builder.append('&').append(key).append('=');
                    try {
                        builder.append(URLEncoder.encode(value.toString(), encodeCharSet));
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(0);
        }
        return builder;
    }

    /** The url to call: for methods without a body, with the params added to its query. */
    public String buildUrl() {
        if (requestMethod.allowRequestBody()) {
            return url;
        }
        String query = buildCommonParams(params, paramsEncoding).toString();
        if (query.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

}
