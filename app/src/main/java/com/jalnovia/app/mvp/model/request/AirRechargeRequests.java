/*
 * Fetches the two air-recharge values: a token, sent with the operator token stored under
 * "hsh_config", and a way id for a caller-supplied p2 value. Each method builds its ApiRequest
 * directly, wraps the caller's listener in an ApiResponseDispatcher and queues both on the
 * RequestManager singleton with the activity. Results come back only through the listener.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.airrecharge.AirRechargeTokenGsonBean;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.PreferenceStore;

public class AirRechargeRequests {
    /**
     * 获取airRecharge token
     */
    public static void getAirRechargeToken(AppActivity activity, HttpResponseListener res) {
        String URL = ApiUrls.getUrl("/bank/airRecharge/getAirRechargeToken.jsps");
        ApiRequest request = new ApiRequest<>(URL, new AirRechargeTokenGsonBean()).addFromAppCookie();
        // The operator token is read from preferences on every call, so a token stored after an
        // earlier call is the one sent next time.
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(res);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, false, true);
    }

    /**
     * 获取空中充值WAYID
     */
    public static void getAirRechargeWayId(AppActivity activity, HttpResponseListener res, String p2) {
        String URL = ApiUrls.getUrl("/singleSignOn/getAirRechargeWayId.jsps");
        // Unlike the token request, this one turns signing off, binds into a plain HttpResponse
        // and passes false as the last addRequest argument where the token call passes true.
        ApiRequest request = new ApiRequest<>(URL, new HttpResponse()).withSignature(false).addFromAppCookie();
        request.set("p2", p2);
        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(res);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, false, false);
    }

}
