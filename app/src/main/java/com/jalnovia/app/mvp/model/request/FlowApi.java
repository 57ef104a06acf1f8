/*
 * Fetches the full flow list through a private sendRequest helper. The helper puts "fr"="3" and
 * the current device id into the caller's map and then calls HttpHelper.request, with the same
 * steps as the inventory request class.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager.FlowManagerBean;

import java.util.Map;

import app.framework.base.helper.HttpHelper;

public class FlowApi {

    public static void queryAllFlow(AppActivity context, HttpResponseListener listener, Map<String, String> params) {
        // Fixes isBody at true and reads the result into FlowManagerBean.
        sendRequest(context, listener, params, "/flow/flow/queryAllFlow.jsps", new FlowManagerBean(), true);
    }

    /**
     * params must be non-null and modifiable; any existing "fr" or "deviceId" values are replaced
     * before sending.
     */
    private static void sendRequest(AppActivity context, HttpResponseListener listener, Map<String, String> params, String path, HttpResponse response, boolean isBody) {
        params.put("fr", "3");
        params.put("deviceId", UiUtils.getDeviceId3(context));
        HttpHelper.request(context, listener, params, path, response, true, isBody);
    }

}
