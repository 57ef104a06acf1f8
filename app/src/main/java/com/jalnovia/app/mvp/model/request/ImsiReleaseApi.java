/*
 * Sends one request to the relative path /imsiRelease/release.jsps through HttpHelper.request,
 * passing the caller's params unchanged and a plain HttpResponse instead of a typed bean.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import app.framework.base.helper.HttpHelper;

import java.util.Map;

public class ImsiReleaseApi {

    public static void release(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.request(activity,
                listener,
                params,
                "/imsiRelease/release.jsps",
                new HttpResponse(),
                true,
                true);
    }
}
