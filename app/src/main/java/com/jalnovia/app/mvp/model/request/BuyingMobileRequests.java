/*
 * Sends the buy-phone requests: brand, terminal list, terminal detail, colour and IMEI resource
 * lookups, IMEI state change, and the qualification and IMEI checks. All eight methods follow the
 * same steps. Each builds the full URL from a server path and creates an ApiRequest typed by a
 * fresh response bean. It then copies in the caller's parameters, followed by the stored operator
 * token under the name "token". Finally it queues the request with RequestManager through an
 * ApiResponseDispatcher built around the caller's listener. The class keeps no state, and each
 * call reads the token from PreferenceStore again at call time.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.ChangeImeiStateGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.CheckIMEIGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.CheckQualificationGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.QueryBrandGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.QueryImeiResourceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.QueryPhoneColorGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.QueryPhoneDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.QueryPhoneGsonBean;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.PreferenceStore;

import java.util.Map;

/**
 * 购机业务相关的接口设计
 */
public class BuyingMobileRequests {

    /**
     * 品牌查询 - queryBrand.jsps
     */
    public static void queryBrand(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        // ApiUrls.buildUrl turns the server-relative path into the full request URL; this path and
        // five others here sit under /appserver/buyPhone/.
        String url = ApiUrls.buildUrl("/appserver/buyPhone/queryBrand.jsps");

        // The new QueryBrandGsonBean instance fixes the request's generic type by inference, and a
        // fresh bean is made on every call, so no bean object is shared between two requests.
        ApiRequest<QueryBrandGsonBean> request = new ApiRequest<>(url, new QueryBrandGsonBean()).addFromAppCookie();
        // The cast goes through the raw Map type because Java generics do not let a Map<String,
        // String> be cast straight to Map<String, Object>; it is an unchecked cast and changes no
        // entries.
        request.set((Map<String, Object>) (Map) param);
        // This runs after the caller's map is added, so it is the last value set under "token";
        // whatever getString returns from the "hsh_config" store is passed on as is.
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        // The caller's listener reaches RequestManager only wrapped in this dispatcher, never
        // directly.
        ApiResponseDispatcher onRawResultListener = new ApiResponseDispatcher(listener);
        // The 0 argument and the flags true, false are the same in every method of this class, so
        // changing them here alone makes this call behave unlike its siblings.
        RequestManager.getInstance().addRequest(activity, 0, request, onRawResultListener, true, false);
    }

    /**
     * 终端列表查询 - queryPhone.jsps
     */
    public static void queryPhone(AppActivity activity, HttpResponseListener listener,Map<String, String> param) {
        // Same steps as queryBrand; only the path and the response bean differ.
        String url = ApiUrls.buildUrl("/appserver/buyPhone/queryPhone.jsps");

        ApiRequest<QueryPhoneGsonBean> request = new ApiRequest<>(url, new QueryPhoneGsonBean()).addFromAppCookie();
        request.set((Map<String, Object>) (Map) param);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher onRawResultListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, onRawResultListener, true, false);
    }

    /**
     * 查询单个终端详情 - queryPhoneDetail.jsps
     */
    public static void queryPhoneDetail(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        String url = ApiUrls.buildUrl("/appserver/buyPhone/queryPhoneDetail.jsps");

        ApiRequest<QueryPhoneDetailGsonBean> request = new ApiRequest<>(url, new QueryPhoneDetailGsonBean()).addFromAppCookie();
        request.set((Map<String, Object>) (Map) param);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher onRawResultListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, onRawResultListener, true, false);
    }

    /**
     * 颜色查询 - queryPhoneColor.jsps
     */
    public static void queryPhoneColor(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        // Same steps as queryBrand, with QueryPhoneColorGsonBean as the response bean.
        String url = ApiUrls.buildUrl("/appserver/buyPhone/queryPhoneColor.jsps");

        ApiRequest<QueryPhoneColorGsonBean> request = new ApiRequest<>(url, new QueryPhoneColorGsonBean()).addFromAppCookie();
        request.set((Map<String, Object>) (Map) param);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher onRawResultListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, onRawResultListener, true, false);
    }

    /**
     * 手机串号查询 - queryImeiResource.jsps
     */
    public static void queryImeiResource(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        String url = ApiUrls.buildUrl("/appserver/buyPhone/queryImeiResource.jsps");

        ApiRequest<QueryImeiResourceGsonBean> request = new ApiRequest<>(url, new QueryImeiResourceGsonBean()).addFromAppCookie();
        request.set((Map<String, Object>) (Map) param);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher onRawResultListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, onRawResultListener, true, false);
    }

    /**
     * IMEI状态变更 - changeImeiState.jsps
     */

    public static void changeImeiState(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        // Like the lookups, this state change is queued with the same flags as the queries.
        String url = ApiUrls.buildUrl("/appserver/buyPhone/changeImeiState.jsps");

        ApiRequest<ChangeImeiStateGsonBean> request = new ApiRequest<>(url, new ChangeImeiStateGsonBean()).addFromAppCookie();
        request.set((Map<String, Object>) (Map) param);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher onRawResultListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, onRawResultListener, true, false);
    }

    /**
     * 购机资格校验 - checkQualification.jsps
     */
    public static void checkQualification(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        // This path and the one in checkIMEI are under /appserver/contact/, not
        // /appserver/buyPhone/ like the other six, though the token and flags are handled the
        // same.
        String url = ApiUrls.buildUrl("/appserver/contact/checkQualification.jsps");

        ApiRequest<CheckQualificationGsonBean> request = new ApiRequest<>(url, new CheckQualificationGsonBean()).addFromAppCookie();
        request.set((Map<String, Object>) (Map) param);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher onRawResultListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, onRawResultListener, true, false);
    }

    /**
     * 串号校验 - checkIMEI.jsps
     */
    public static void checkIMEI(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        String url = ApiUrls.buildUrl("/appserver/contact/checkIMEI.jsps");

        ApiRequest<CheckIMEIGsonBean> request = new ApiRequest<>(url, new CheckIMEIGsonBean()).addFromAppCookie();
        request.set((Map<String, Object>) (Map) param);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher onRawResultListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, onRawResultListener, true, false);
    }
}
