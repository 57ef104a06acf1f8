/*
 * Sends the customer login and customer SMS requests. Both build the URL and attach the caller's
 * parameters, then the stored operator token. Each then queues the request through
 * RequestManager.addRequestWithOptions with a dispatcher around the caller's listener. They differ
 * from the buy-phone calls in two ways. The token goes out under the name "operatorToken" instead
 * of "token", and the queue call takes three flags instead of two.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerinfo.CustomerInfoLoginGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerinfo.CustomerInfoSendSmsGsonBean;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.PreferenceStore;

import java.util.Map;

/**
 * 客户登录相关的接口设计
 */
public class CustomerLoginRequests {

    /**
     * 客户登录 - cCustomerLogin.jsps
     */
    public static void customerLogin(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        String url = ApiUrls.buildUrl("/appserver/login/cCustomerLogin.jsps");

        ApiRequest<CustomerInfoLoginGsonBean> request = new ApiRequest<>(url, new CustomerInfoLoginGsonBean()).addFromAppCookie();
        request.set((Map<String, Object>) (Map) param);
        // Reads the same "operatorToken" preference as the buy-phone calls but sends it under
        // "operatorToken", set after the caller's entries so it is the last value under that name.
        request.set("operatorToken", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher onRawResultListener = new ApiResponseDispatcher(listener);
        // Both methods here pass 0 and the flags true, true, false; keep them in step if one
        // changes.
        RequestManager.getInstance().addRequestWithOptions(activity, 0, request, onRawResultListener, true, true,false);
    }

    /**
     * 客户短信发送 - customerSendSMS.jsps
     */
    public static void customerSendSms(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        String url = ApiUrls.buildUrl("/appserver/login/customerSendSMS.jsps");

        ApiRequest<CustomerInfoSendSmsGsonBean> request = new ApiRequest<>(url, new CustomerInfoSendSmsGsonBean()).addFromAppCookie();
        request.set((Map<String, Object>) (Map) param);
        request.set("operatorToken", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher onRawResultListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequestWithOptions(activity, 0, request, onRawResultListener, true, true,false);
    }

}
