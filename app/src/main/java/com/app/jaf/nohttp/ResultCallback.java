package com.app.jaf.nohttp;

/**
 * Result code plus data. Callers here pass 0 for success and negative codes for failure, with
 * empty or null data on failure.
 */
public interface ResultCallback<T> {
    /**
     * 结果回调.
     *
     * @param result 错误码.
     * @param data   数据.
     */
    void onResult(int result, T data);
}
