/*
 * Builds the secondary-card and SMS-auth requests directly as ApiRequest objects rather than going
 * through HttpHelper. Each method resolves its path through ApiUrls.getUrl, creates the response
 * bean, calls addFromAppCookie, and copies in either a single "mobile" value or the caller's map.
 * It then adds the stored operator token and queues the request on the RequestManager singleton
 * with a new ApiResponseDispatcher wrapping the listener. No "fr" or "deviceId" entries are added
 * here, and no method depends on another having been called first.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2GetAffiliateCardBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FukaAuthAndQueryInfoGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FukaQryMarketPlanInfoGsonBean;

import java.util.Map;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.PreferenceStore;

/**
 * Stateless; all of the methods share the same build-and-enqueue steps and differ only in path,
 * bean type and how parameters are supplied.
 */
public class FukaApi {

    public static void sendSms(AppActivity context, HttpResponseListener listener, String mobile) {
        // The SMS reply is read into BaseNullGsonBean, so only success or failure reaches the
        // listener.
        ApiRequest request = new ApiRequest(ApiUrls.getUrl("/commonAuth/sendSms.jsps"), new BaseNullGsonBean()).addFromAppCookie();
        request.set("mobile",mobile);
        // The token is read from the "hsh_config" store at call time, so a token saved later is
        // picked up by the next request without restarting.
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        // A fresh dispatcher is built per request, so one listener's callbacks are never shared
        // with another call.
        ApiResponseDispatcher callback = new ApiResponseDispatcher(listener);
        // Every method in this class queues with the same arguments: id 0, false and true.
        RequestManager.getInstance().addRequest(context,0, request,callback, false,true);
    }

    public static void auth(AppActivity context, HttpResponseListener listener, Map<String, String> params) {
        ApiRequest request = new ApiRequest(ApiUrls.getUrl("/commonAuth/auth.jsps"), new BaseNullGsonBean()).addFromAppCookie();
        // The caller's map is copied in before the token, so the request always carries the stored
        // operator token.
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher callback = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(context,0, request,callback, false,true);
    }

    //查询号码认证并且查询号码信息
    public static void rightAuthAndQueryInformation(AppActivity context, HttpResponseListener listener, String mobile) {
        // Only this call uses FukaAuthAndQueryInfoGsonBean, so the listener receives number
        // details here and not in the plain auth call.
        ApiRequest request = new ApiRequest(ApiUrls.getUrl("/multiFuntionalSecCard/rightAuthAndQueryInformation.jsps"), new FukaAuthAndQueryInfoGsonBean()).addFromAppCookie();
        request.set("mobile",mobile);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher callback = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(context,0, request,callback, false,true);
    }

    //新增副卡成员服务
    public static void addSecMember(AppActivity context, HttpResponseListener listener, Map<String, String> params) {
        // Adding a member returns BaseNullGsonBean, so success is the only result the listener
        // gets.
        ApiRequest request = new ApiRequest(ApiUrls.getUrl("/multiFuntionalSecCard/addSecMember.jsps"), new BaseNullGsonBean()).addFromAppCookie();
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher callback = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(context,0, request,callback, false,true);
    }

    public static void sendMainMemberSms(AppActivity context, HttpResponseListener listener, String mobile) {
        // Same single-mobile pattern as sendSms, but the code is sent to the main member through
        // the multiFuntionalSecCard module.
        ApiRequest request = new ApiRequest(ApiUrls.getUrl("/multiFuntionalSecCard/sendMainMemberSms.jsps"), new BaseNullGsonBean()).addFromAppCookie();
        request.set("mobile",mobile);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher callback = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(context,0, request,callback, false,true);
    }


    public static void queryMarketPlanInfo(AppActivity context, HttpResponseListener listener, Map<String, String> params) {
        // Market-plan lookup goes to the wochacha module and is the only call read into
        // FukaQryMarketPlanInfoGsonBean.
        ApiRequest request = new ApiRequest(ApiUrls.getUrl("/wochacha/wnfkzhQryMarketPlanInfo.jsps"), new FukaQryMarketPlanInfoGsonBean()).addFromAppCookie();
        request.set(params);
        request.set("token",PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher callback = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(context,0,request,callback,false,true);
    }

    public static void handleFukaCard(AppActivity context, HttpResponseListener listener, Map<String, String> params) {
        // Handling a card shares FuKa2GetAffiliateCardBean with getAffiliateCard and
        // chargeBusiness, so all three replies arrive in the same shape.
        ApiRequest request = new ApiRequest(ApiUrls.getUrl("/wochacha/wnfkzhHandle.jsps"), new FuKa2GetAffiliateCardBean()).addFromAppCookie();
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher callback = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(context,0, request,callback, false,true);
    }


    public static void getAffiliateCard(AppActivity context, HttpResponseListener listener, Map<String, String> params) {
        // The caller supplies every request field in params; only the token is added here.
        ApiRequest request = new ApiRequest(ApiUrls.getUrl("/multiFuntionalSecCard/getAffiliateCard.jsps"), new FuKa2GetAffiliateCardBean()).addFromAppCookie();
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher callback = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(context,0, request,callback, false,true);
    }

    public static void chargeBusiness(AppActivity context, HttpResponseListener listener, Map<String, String> params) {
        // Charging uses the same bean and enqueue steps as getAffiliateCard, changing only the
        // path.
        ApiRequest request = new ApiRequest(ApiUrls.getUrl("/multiFuntionalSecCard/chargeBusiness.jsps"), new FuKa2GetAffiliateCardBean()).addFromAppCookie();
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        ApiResponseDispatcher callback = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(context,0, request,callback, false,true);
    }



}
