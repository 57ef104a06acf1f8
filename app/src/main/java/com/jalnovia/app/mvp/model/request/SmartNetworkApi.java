/*
 * Smart broadband business requests. Each method passes the caller's parameter map to one
 * kdIntelbusi path through HttpHelper.requestRaw with true, true and a bean for the reply. The
 * class holds no state, so the order among sendSms, validate, queryMarketingSolutions, checkOrder
 * and submitOrder is left to the caller.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkAuthGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkSolutionGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkSubmitOrderGsonBean;
import app.framework.base.helper.HttpHelper;

import java.util.Map;

/**
 * 智能宽带接口
 */
public class SmartNetworkApi {

    /**
     * Only sendSms parses into BaseNullGsonBean; each of the other four methods uses its own bean
     * type.
     */
    public static void sendSms(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params, "/appserver/kdIntelbusi/kdbusiSendSms.jsps",
                new BaseNullGsonBean(), true, true);
    }

    public static void validate(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params, "/appserver/kdIntelbusi/kdbusiValidate.jsps",
                new SmartNetworkAuthGsonBean(), true, true);
    }

    public static void queryMarketingSolutions(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params, "/appserver/kdIntelbusi/queryMarketingSolutions.jsps",
                new SmartNetworkSolutionGsonBean(), true, true);
    }

    /**
     * Check and submit are separate round trips. This class keeps nothing from the check reply, so
     * the caller must copy any needed values into submitOrder's params.
     */
    public static void checkOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params, "/appserver/kdIntelbusi/kdintelligentCheckOrder.jsps",
                new SmartNetworkCheckOrderGsonBean(), true, true);
    }

    public static void submitOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params, "/appserver/kdIntelbusi/kdintelligentSubmitOrder.jsps",
                new SmartNetworkSubmitOrderGsonBean(), true, true);
    }
}
