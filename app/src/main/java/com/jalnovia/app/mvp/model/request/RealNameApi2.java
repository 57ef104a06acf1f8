/*
 * Provides two static server calls that send the caller's parameter map plus the stored operator
 * token and deliver a typed result to a listener. Both follow one sequence: build the request with
 * the app cookie, copy the map, add operatorToken from preferences, wrap the listener in an
 * ApiResponseDispatcher and queue it through RequestManager with both trailing flags true.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.auth.RecordIdCardCheckGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.sensebusiness.CustomerOverDueGsonBean;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.PreferenceStore;

import java.util.Map;

public class RealNameApi2
{
    public static void checkRealName(AppActivity mContext, HttpResponseListener listener, Map<String, String> param)
    {
        ApiRequest<RecordIdCardCheckGsonBean> request = new ApiRequest<>(ApiUrls.getUrl("/appserver/realName/realNameCheck.jsps"), new RecordIdCardCheckGsonBean())
                .addFromAppCookie();
        request.set(param);
        // The token is set after the caller's map is copied and is read from preferences on each
        // call, so the value stored at call time is the one sent.
        request.set("operatorToken", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, true, true);
    }

    public static void queryOverdue(AppActivity mContext, HttpResponseListener listener, Map<String, String> param)
    {
        ApiRequest<CustomerOverDueGsonBean> request = new ApiRequest<>(ApiUrls.getUrl("/appserver/qryCustomerOverdue/qryoverdue.jsps"), new CustomerOverDueGsonBean())
                .addFromAppCookie();
        request.set(param);
        // Same token step as checkRealName, and the response here is typed as
        // CustomerOverDueGsonBean.
        request.set("operatorToken", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, true, true);
    }
}
