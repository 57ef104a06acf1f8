/*
 * Routes parsed API replies to one HttpResponseListener by responseId. On success, ids -4 and -5
 * cancel all queued requests and post ValueHolder 1 or 2 on HermesEventBus instead of calling the
 * listener; every other id reaches it. On failure the listener gets the response marked -3.
 */
package com.app.jaf.nohttp;

import com.app.jaf.holder.ValueHolder;
import com.yanzhenjie.nohttp.rest.Response;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class ApiResponseDispatcher implements ResponseListener<HttpResponse> {
    private HttpResponseListener listener;

    public ApiResponseDispatcher(HttpResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int what, Response<HttpResponse> response) {
        HttpResponse httpResponse = response.get();
        switch (httpResponse.responseId) {
            case -4:
                RequestManager.getInstance().cancelAll();
                HermesEventBus.getDefault().post(new ValueHolder(1));
                break;
            case -5:
                RequestManager.getInstance().cancelAll();
                HermesEventBus.getDefault().post(new ValueHolder(2));
                break;
            default:
                if (listener != null) {
                    listener.onResponse(httpResponse);
                }
                break;
        }
    }

    @Override
    public void onFailure(int what, Response<HttpResponse> response) {
        HttpResponse httpResponse = response.get();
        // A failed request may carry no result, so a blank response with retcode -9999 is made and
        // the listener is never given null.
        if (httpResponse == null) {
            httpResponse = new HttpResponse();
            httpResponse.setRetcode(-9999);
        }
        httpResponse.responseId = -3;
        if (listener != null) {
            listener.onResponse(httpResponse);
        }
    }
}
