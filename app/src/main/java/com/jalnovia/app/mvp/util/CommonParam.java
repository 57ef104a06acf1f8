package com.jalnovia.app.mvp.util;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The plain SMS code: the server sends it to the customer and hands it back, and the typed code is
 * checked against it.
 */
public class CommonParam {

    private static String commonParam;

    /**
     * Asks the server to send a plain SMS code to the mobile; the reply carries the code.
     */
    public static void postCommonParam(AppActivity activity, HttpResponseListener listener, String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("commonStrParam", mobile == null ? "" : mobile.trim());
        KdApi.isSendNormal(activity, listener, map);
    }

    public static void setCommonParam(String code) {
        commonParam = code;
    }

    /**
     * True when the typed code equals the last code the server handed back.
     */
    public static boolean isCommonParam(String code) {
        return commonParam != null && code != null && commonParam.equals(code.trim());
    }
}
