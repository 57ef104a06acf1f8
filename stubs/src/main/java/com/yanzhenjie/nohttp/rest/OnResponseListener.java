// Stand-in for NoHttp's OnResponseListener (com.yanzhenjie.nohttp, not served): called on the
// main thread: onStart, then onSucceed or onFailed (not after cancel), then onFinish.
package com.yanzhenjie.nohttp.rest;

public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
