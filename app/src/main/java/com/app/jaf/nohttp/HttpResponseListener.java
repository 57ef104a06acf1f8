package com.app.jaf.nohttp;

/**
 * NoHttp请求,回调通用处理.
 */
public interface HttpResponseListener extends Callback2<HttpResponse> {

}
