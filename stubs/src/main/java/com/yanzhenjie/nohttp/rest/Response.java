// Stand-in for NoHttp's Response (com.yanzhenjie.nohttp, not served): the parsed result, the
// headers and the failure of one request.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public interface Response<T> {
    Request<T> request();

    boolean isSucceed();

    boolean isFromCache();

    Headers getHeaders();

    T get();

    Exception getException();
}
