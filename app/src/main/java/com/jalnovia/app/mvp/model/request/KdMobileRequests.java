/*
 * Runs the broadband ("宽带") phone-number flow under /appserver/kdMobile on the mobile server: send
 * an SMS code, check the mobile, verify the code, check order details and commit the order. Every
 * method is a single HttpHelper.requestMobileServer call binding to BaseNullGsonBean, so each
 * reports only success or failure to the listener. The order of these steps is kept by the caller,
 * not here.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;

import java.util.Map;

import app.framework.base.helper.HttpHelper;

public class KdMobileRequests {
    /**
     * 发送宽带手机号验证码
     */
    public static void sendKdSms(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.requestMobileServer(activity, res, params, "/appserver/kdMobile/sendSms.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 宽带手机号验证
     */
    public static void checkKdMobile(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.requestMobileServer(activity, res, params, "/appserver/kdMobile/mobileCheck.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 核实验证码
     */
    public static void verifyKdCode(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        // Code verification is separate from sendKdSms, so the code entered must be passed in
        // params.
        HttpHelper.requestMobileServer(activity, res, params, "/appserver/kdMobile/verifyCodeCheck.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 验证订单
     */
    public static void checkKdOrderInfo(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        // Order checking and commitKdOrder below use separate endpoints with no shared state here;
        // the caller passes the same order data to both.
        HttpHelper.requestMobileServer(activity, res, params, "/appserver/kdMobile/kdchkorderinfo.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 生成订单
     */
    public static void commitKdOrder(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.requestMobileServer(activity, res, params, "/appserver/kdMobile/kdcomitorder.jsps",
                new BaseNullGsonBean(), true, true);
    }

}
