/*
 * Declares a callback that receives a response together with a JSONObject of data, and may throw
 * JSONException while reading it.
 */
package com.app.jaf.nohttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NoHttp请求,回调通用处理,返回JSON格式的数据.
 */
public interface JsonResponseCallback {
    void onJsonResponse(HttpResponse response, JSONObject data) throws JSONException;
}
