/*
 * Query of handled business: queryBusinessHanded goes through the private sendRequest, which adds
 * fr and deviceId to the caller's map and sends it with HttpHelper.request.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.mvp.model.bean.gsonbean.yiban.YibanBusinessBean;
import app.framework.base.helper.HttpHelper;

import java.util.Map;

/**
 * 已办列表接口
 */

public class YibanApi {

    public static void queryBusinessHanded(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        sendRequest(activity, listener, params, "/qrybusinesshanded/qryBusinessHanded/qryBusinessHandedInfo.jsps", new YibanBusinessBean(), true);
    }

    private static void sendRequest(AppActivity activity, HttpResponseListener listener, Map<String, String> params, String url, HttpResponse response, boolean useToken) {
        // These puts write into the caller's map, so the map must be mutable and still holds fr
        // and deviceId after the call; an unmodifiable map would throw
        // UnsupportedOperationException here.
        params.put("fr", "3");
        params.put("deviceId", UiUtils.getDeviceId3(activity));
        HttpHelper.request(activity, listener, params, url, response, true, useToken);
    }
}
