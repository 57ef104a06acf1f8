/*
 * Personal phone registration and plan requests. Each public method resolves its path with
 * ApiUrls.getUrl, chooses the bean the reply is parsed into, and hands both to the private
 * sendRequest. sendRequest builds the ApiRequest with app cookies, copies in the caller's
 * parameters, appends the operator token from the hsh_config store, and queues the request on
 * RequestManager through an ApiResponseDispatcher bound to the listener. The class keeps no state,
 * so the order of calls is left to the callers.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneCheckFeeRspBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneCommitOrderBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhonePlanInfoRspBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneQueryRspBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneRegisterRspBean;
import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.PreferenceStore;

import java.util.Map;

/**
 * 个人手机业务接口
 */
public class SelfPhoneApi {

    /**
     * Single and multi submissions both parse into SelfPhoneRegisterRspBean, so their replies
     * share one shape.
     */
    public static void submitSingle(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        sendRequest(activity, ApiUrls.getUrl("/personalCellPhone/singleSubmit.jsps"), listener, params, new SelfPhoneRegisterRspBean());
    }

    /**
     * All seven public methods here go through this method, so a change to cookies, the token key
     * or the queue arguments affects every endpoint.
     */
    private static void sendRequest(AppActivity activity, String url, HttpResponseListener listener, Map<String, String> params, HttpResponse response) {
        final ApiRequest request = new ApiRequest(url, response).addFromAppCookie();
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        final ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        // The queue call passes true, true, while most hand-built requests in RealNameApi pass
        // false, true.
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, true, true);
    }

    public static void submitMulti(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        sendRequest(activity, ApiUrls.getUrl("/personalCellPhone/multiSubmit.jsps"), listener, params, new SelfPhoneRegisterRspBean());
    }

    public static void queryPhone(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        sendRequest(activity, ApiUrls.getUrl("/personalCellPhone/query.jsps"), listener, params, new SelfPhoneQueryRspBean());
    }

    public static void getTacPlan(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        sendRequest(activity, ApiUrls.getUrl("/personalCellPhone/getTacPlan.jsps"), listener, params, new SelfPhonePlanInfoRspBean());
    }

    /**
     * Plan check and plan commit are separate round trips to doCheckPlan and doCommitPlan. Nothing
     * here requires the check before the commit or carries its result forward, so the caller must
     * put any needed values into commitPlanOrder's params.
     */
    public static void checkPlanFee(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        sendRequest(activity, ApiUrls.getUrl("/personalCellPhone/doCheckPlan.jsps"), listener, params, new SelfPhoneCheckFeeRspBean());
    }

    public static void commitPlanOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        sendRequest(activity, ApiUrls.getUrl("/personalCellPhone/doCommitPlan.jsps"), listener, params, new SelfPhoneCommitOrderBean());
    }

    public static void signSubmit(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        sendRequest(activity, ApiUrls.getUrl("/personalCellPhone/signSubmit.jsps"), listener, params, new BaseNullGsonBean());
    }

}
