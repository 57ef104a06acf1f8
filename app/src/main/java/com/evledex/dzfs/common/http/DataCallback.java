package com.evledex.dzfs.common.http;

public interface DataCallback<T> {
    /**
     * 异步回调数据
     *
     * @param t 请求成功后的数据
     */
    void onSuccess(final T t);

    /**
     * 请求失败
     *
     * @param e 失败原因
     */
    void onFailure(String state, Throwable e);
}
