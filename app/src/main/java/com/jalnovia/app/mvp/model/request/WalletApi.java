/*
 * Wallet requests for the current payment and a bank-account SMS check. Each method calls the
 * short HttpHelper.request form with a path and a reply bean. getCurrentPayment sends a new empty
 * map, and the others pass the caller's map. No state is kept between calls.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.wallet.WalletCurrentPaymentGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.wallet.WalletRequireSmsVerificationGsonBean;
import app.framework.base.helper.HttpHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包接口
 */

public class WalletApi {

    /**
     * Takes no params; a new empty HashMap is built on each call.
     */
    public static void getCurrentPayment(AppActivity activity, HttpResponseListener listener) {
        HttpHelper.request(activity, listener, new HashMap<>(), "/store/currentPayment.jsps",
                new WalletCurrentPaymentGsonBean());
    }
    
    public static void requireSmsVerification(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.request(activity, listener, params, "/pay/bankAccount/requireSmsVerification.jsps",
                new WalletRequireSmsVerificationGsonBean());
    }

    public static void sendSms(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.request(activity, listener, params, "/pay/bankAccount/sendSms.jsps",
                new BaseNullGsonBean());
    }

    /**
     * sendSms and smsCodeAuth both reply with BaseNullGsonBean. Nothing here links the sent code
     * to its check, so the caller must supply whatever the auth needs.
     */
    public static void smsCodeAuth(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.request(activity, listener, params, "/pay/bankAccount/smsCodeAuth.jsps",
                new BaseNullGsonBean());
    }
}
