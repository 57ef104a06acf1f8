/*
 * Sends two customer-side requests, a customer login and a stop/open-service call, built the same
 * way. The path is resolved with ApiUrls.getServerUrl, the app cookie is attached, the caller's
 * parameters are copied in and the stored operator token is added. The request is then queued on
 * the shared RequestManager with the caller's listener wrapped in an ApiResponseDispatcher.
 * Results arrive only through that listener, since neither method returns anything.
 */
package com.jalnovia.app.mvp.model.request;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.PreferenceStore;
import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.stopopenmobile.CustomerLoginGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.stopopenmobile.StopOpenMobileGsonBean;

import java.util.Map;

public class CustomerApi {

    /**
     * 客户登录
     * /appserver/login/customerLogin.jsps
     */
    public static void customerLogin(AppActivity activity,
                                     HttpResponseListener listener, Map<String, String> params) {
        String url = ApiUrls.getServerUrl("/appserver/login/customerLogin.jsps");
        ApiRequest request = new ApiRequest(url, new CustomerLoginGsonBean())
                .addFromAppCookie();
        request.set(params);
        // The token is read from the hsh_config preference group at call time and set after the
        // caller's map. It therefore reflects whatever was last stored there.
        request.set("operatorToken", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher mListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, mListener, true, true);
    }

    /**
     * 停开机
     * appserver/business2/stopOpenMobile.jsps
     */
    public static void stopOpenMobile(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        String url = ApiUrls.getServerUrl("/appserver/business2/stopOpenMobile.jsps");
        ApiRequest request = new ApiRequest(url, new StopOpenMobileGsonBean())
                .addFromAppCookie();
        request.set(params);
        // Same token step as customerLogin, but the reply is parsed into StopOpenMobileGsonBean
        // instead.
        request.set("operatorToken", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher mListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, mListener, true, true);
    }
}
