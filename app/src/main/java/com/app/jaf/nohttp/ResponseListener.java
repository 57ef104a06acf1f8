/*
 * Callback pair for a queued request, given its what id and the NoHttp response.
 */
package com.app.jaf.nohttp;

import com.yanzhenjie.nohttp.rest.Response;

public interface ResponseListener<T> {

    void onSuccess(int what, Response<T> response);

    void onFailure(int what, Response<T> response);
}
