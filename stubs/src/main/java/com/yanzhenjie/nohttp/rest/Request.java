// Stand-in for NoHttp's Request (com.yanzhenjie.nohttp, not served): a request whose answer its
// subclass parses into a Result on the worker thread.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

public abstract class Request<Result> extends BasicRequest<Request<Result>> {
    private CacheMode cacheMode = CacheMode.DEFAULT;

    public Request(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    public Request<Result> setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** The key the answer is cached under. */
    public String getCacheKey() {
        return getRequestMethod() + " " + buildUrl();
    }

    public abstract Result parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;
}
