package com.app.jaf.nohttp;

/**
 * Single-result callback without an error code; HttpResponseListener fixes T to HttpResponse.
 */
public interface Callback2<T> {
    /**
     * 结果回调.
     *
     * @param result 数据.
     */
    void onResponse(T result);
}
