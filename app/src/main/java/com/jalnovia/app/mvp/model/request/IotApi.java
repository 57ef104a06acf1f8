/*
 * Static wrappers for the IoT account-opening flow: number lookup, holding and releasing a
 * temporary number, acquiring and releasing an IMSI, products, registration, order submission,
 * authentication and area lookup. Almost every method hands a caller-built map, a relative /toc/
 * path and a fresh response bean to HttpHelper.request. register instead builds and queues its own
 * ApiRequest. The class keeps no fields, so calls share no state beyond the token each request
 * reads from preferences.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotAcquireIMSIGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotNumberListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotNumberRandomGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotOpenPkgGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotOrderSubmitGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameGsonBean;
import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.helper.HttpHelper;
import app.framework.base.util.PreferenceStore;

import java.util.Map;

/**
 * 物联开户列接口
 */
public class IotApi {

    /**
     * All calls here sit under /toc/ and pass false as the first trailing flag to
     * HttpHelper.request, where GovBusinessApi passes true.
     */
    public static void getMobileNumbers(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        // The params map is passed through as given. A new IotNumberListGsonBean is created per
        // call, so no parsed result is reused between requests.
        HttpHelper.request(activity,
                listener,
                params,
                "/toc/getMobilenos.jsps",
                new IotNumberListGsonBean(),
                false,
                true);
    }

    public static void getRandomMobileNumbers(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        // Same request shape as getMobileNumbers. Only the path and the bean differ; this one
        // parses into IotNumberRandomGsonBean.
        HttpHelper.request(activity,
                listener,
                params,
                "/toc/getMobilenoRandom.jsps",
                new IotNumberRandomGsonBean(),
                false,
                true);
    }

    /**
     * Paired by name with releaseTempNumber. Both hand the caller's map through unchanged.
     */
    public static void pickTempNumber(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        // Nothing is added to params here, so the caller's map alone decides which number is held.
        HttpHelper.request(activity,
                listener,
                params,
                "/toc/telnumtmppick.jsps",
                new BaseNullGsonBean(),
                false,
                true);
    }

    public static void releaseTempNumber(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        // Parsed into BaseNullGsonBean, just like pickTempNumber.
        HttpHelper.request(activity,
                listener,
                params,
                "/toc/untelnumtmppick.jsps",
                new BaseNullGsonBean(),
                false,
                true);
    }

    /**
     * Paired with releaseImsi. Acquire parses IotAcquireIMSIGsonBean, while release only parses
     * BaseNullGsonBean.
     */
    public static void acquireImsi(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.request(activity,
                listener,
                params,
                "/toc/getImsi.jsps",
                new IotAcquireIMSIGsonBean(),
                false,
                true);
    }

    public static void releaseImsi(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        // Nothing from the acquireImsi response is carried over here. Whatever the release
        // endpoint needs must already be in params.
        HttpHelper.request(activity,
                listener,
                params,
                "/toc/releaseImsi.jsps",
                new BaseNullGsonBean(),
                false,
                true);
    }

    public static void getProducts(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        // Product data comes back parsed into IotOpenPkgGsonBean.
        HttpHelper.request(activity,
                listener,
                params,
                "/toc/getProds.jsps",
                new IotOpenPkgGsonBean(),
                false,
                true);
    }

    /**
     * Built by hand, not through HttpHelper.request, because it needs the 60000 connect and read
     * timeouts plus the "times" parameter. The token is set last, after the caller's map.
     */
    public static void register(AppActivity activity, HttpResponseListener listener, Map<String, String> params, int times){
        // The path is resolved to a full URL with ApiUrls.getUrl. The HttpHelper calls in this
        // class pass only the bare path.
        String loginUrl = ApiUrls.getUrl("/toc/register.jsps");
        // Each with- call returns the request, so this chain yields one ApiRequest that carries
        // both timeouts and the app cookie.
        ApiRequest request = new ApiRequest<>(loginUrl, new RealNameGsonBean())
                .withConnectTimeout(1000 * 60)
                .withReadTimeout(1000 * 60)
                .addFromAppCookie();
        // The caller's entries go in first. "times" and "token" are set after them, so those two
        // are the last values given for their keys even if params already holds them.
        request.set(params);
        // Sent as a decimal string; for example, times = 2 is sent as "2".
        request.set("times", String.valueOf(times));
        // The token is read from the "hsh_config" store under "operatorToken" on every call, so a
        // stored token that has changed is picked up by the next register.
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        // Queued through the RequestManager singleton with what = 0 and the flags false, true,
        // which matches the hand-built calls in GotoneApi except getTxfaList.
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    /**
     * commitOrder, commitLessOrder and commitMainOrder differ only in path and all parse into
     * IotOrderSubmitGsonBean.
     */
    public static void commitOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        // The commit variants all take the caller's map unchanged; none of them add a token or
        // other keys here.
        HttpHelper.request(activity,
                listener,
                params,
                "/toc/commitOrder.jsps",
                new IotOrderSubmitGsonBean(),
                false,
                true);
    }

    public static void commitLessOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.request(activity,
                listener,
                params,
                "/toc/commitLessOrder.jsps",
                new IotOrderSubmitGsonBean(),
                false,
                true);
    }

    public static void commitMainOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.request(activity,
                listener,
                params,
                "/toc/commitMainOrder.jsps",
                new IotOrderSubmitGsonBean(),
                false,
                true);
    }

    public static void authenticate(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        // Parsed into BaseNullGsonBean, so the listener receives no typed payload from the auth
        // response.
        HttpHelper.request(activity,
                listener,
                params,
                "/toc/auth.jsps",
                new BaseNullGsonBean(),
                false,
                true);
    }

    /**
     * Parsed into BaseNullGsonBean, so only what that bean holds is read from the area response.
     */
    public static void getMobileArea(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.request(activity,
                listener,
                params,
                "/toc/getMobileArea.jsps",
                new BaseNullGsonBean(),
                false,
                true);
    }

}
