/*
 * Builds and queues the network calls for a mobile account-opening flow: an operator password
 * check, ICCID detail, package and TXFA lists, number search, IMSI acquire and release, temporary
 * number pick and unpick, account opening, order commit and real-name registration. Each request
 * method repeats the same steps. It resolves a URL, creates an ApiRequest with the bean the
 * response is parsed into, attaches the app cookie, copies the caller's parameters and adds the
 * operator token read from PreferenceStore. It then hands the request, with an
 * ApiResponseDispatcher wrapping the listener, to the RequestManager singleton. Two helpers,
 * buildPriceFilter and buildWhiteCardParams, refill a caller's map for the methods that take one.
 */
package com.jalnovia.app.mvp.model.request;

import android.text.TextUtils;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneAccountOpenGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneAcquireIMSIGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneCommitOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneNumberListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneOCRGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotonePackageListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneReleaseIMSIGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneTXFAListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameGsonBean;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.PreferenceStore;

import java.util.Map;

/**
 * Holds only static methods and no fields. The one value shared across calls is the operator
 * token, which each method reads again at call time instead of caching it, so a token saved or
 * replaced in PreferenceStore is used by the next request.
 */
public class GotoneApi {

    public static void checkPassword(AppActivity activity, HttpResponseListener listener, String password) {
        // checkPassword and getIccidDetail are the only methods that resolve through
        // ApiUrls.getHostUrl; every other method here uses ApiUrls.getUrl, so moving an endpoint
        // between them changes which base its URL is built on.
        String loginUrl = ApiUrls.getHostUrl("/password/psChecked.jsps");
        ApiRequest request = new ApiRequest<>(loginUrl, new BaseNullGsonBean()).addFromAppCookie();
        request.set("password", password);
        // Read from the hsh_config group under operatorToken; the same lookup appears in every
        // request method of this class.
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        // The 0 and the false, true pair match most methods here; getTxfaList alone passes true as
        // the first flag, so check that pair when copying a method.
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    public static void getIccidDetail(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        String loginUrl = ApiUrls.getHostUrl("/hshShop/account/accountOpen/iccidDet.jsps");
        ApiRequest request = new ApiRequest<>(loginUrl, new GotoneOCRGsonBean()).addFromAppCookie();
        // Every entry of the caller's map is copied first, and the token is set after it.
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    public static void getPackageList(AppActivity activity, HttpResponseListener listener, String region) {
        String loginUrl = ApiUrls.getUrl("/account/accountOpen/getPackagesList.jsps");
        ApiRequest request = new ApiRequest<>(loginUrl, new GotonePackageListGsonBean()).addFromAppCookie();
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        request.set("region", region);
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    public static void getNumberList(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        String loginUrl = ApiUrls.getUrl("/account/accountOpen/getNumberList.jsps");
        ApiRequest request = new ApiRequest<>(loginUrl, new GotoneNumberListGsonBean()).addFromAppCookie();
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    /**
     * Clears and refills the caller's map and returns that same instance. It expands a price range
     * into minimum and maximum strings by appending two zeros to each bound. For example, "50-100"
     * gives minprice "5000" and maxprice "10000", "0-50" gives "0" and "5000", and a null or empty
     * price leaves both as empty strings.
     */
    public static Map<String, String> buildPriceFilter(Map<String, String> params, String pattern, String price) {
        // price : 50-100
        String minprice = "";
        // Both bounds start empty, so an absent price still puts both keys into the map, each
        // mapped to an empty string.
        String maxprice = "";
        if (!TextUtils.isEmpty(price)) {
            String[] priceArray = price.split("-");
            if (priceArray.length == 2) {
                // A lower bound of exactly "0" stays "0" instead of becoming "000"; any other
                // value, such as "50", becomes "5000".
                minprice = priceArray[0].equals("0") ? "0" : priceArray[0] + "00";
                maxprice = priceArray[1] + "00";
            } else {
                // Reached when split yields other than two parts. "500", or "500-" whose trailing
                // empty part split drops, gives minprice "50000" with maxprice left empty. "1-2-3"
                // also lands here and uses only its first part, "100".
                minprice = priceArray[0] + "00";
            }
        }
        // Clearing first drops every entry the caller put in earlier, so only pattern, maxprice
        // and minprice remain.
        params.clear();
        params.put("pattern", pattern);
        params.put("maxprice", maxprice);
        params.put("minprice", minprice);
        Logger2.debug(InputValidator.toJson(params));
        return params;
    }

    /**
     * Like buildPriceFilter, clears the caller's map and returns it holding only whiteCardId and
     * phoneNumber. The arguments come in the order mobile then whiteIccid, while the keys go in
     * the other way round.
     */
    public static Map<String, String> buildWhiteCardParams(Map<String, String> params, String mobile, String whiteIccid) {
        params.clear();
        params.put("whiteCardId", whiteIccid);
        params.put("phoneNumber", mobile);
        Logger2.debug(InputValidator.toJson(params));
        return params;
    }

    public static void getTxfaList(AppActivity activity, HttpResponseListener listener, String region) {
        String loginUrl = ApiUrls.getUrl("/account/accountOpen/getTXFAList.jsps");
        ApiRequest request = new ApiRequest<>(loginUrl, new GotoneTXFAListGsonBean()).addFromAppCookie();
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        request.set("region", region);
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        // Unlike the rest of the class, passes true as the first of the two trailing flags.
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, true, true);
    }

    /**
     * Sends the caller's map plus the token and parses the reply into GotoneAcquireIMSIGsonBean;
     * releaseImsi below posts to the releaseIMSI path with identical parameter handling.
     */
    public static void acquireImsi(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        String loginUrl = ApiUrls.getUrl("/account/accountOpen/acquireIMSI.jsps");
        ApiRequest request = new ApiRequest<>(loginUrl, new GotoneAcquireIMSIGsonBean()).addFromAppCookie();
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    public static void releaseImsi(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        String loginUrl = ApiUrls.getUrl("/account/accountOpen/releaseIMSI.jsps");
        ApiRequest request = new ApiRequest<>(loginUrl, new GotoneReleaseIMSIGsonBean()).addFromAppCookie();
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    /**
     * pickTempNumber and releaseTempNumber send only mobile and token, to telnumtmppick and
     * untelnumtmppick respectively, and both parse into BaseNullGsonBean.
     */
    public static void pickTempNumber(AppActivity activity, HttpResponseListener listener, String mobile) {
        String loginUrl = ApiUrls.getUrl("/account/accountOpen/telnumtmppick.jsps");
        ApiRequest request = new ApiRequest<>(loginUrl, new BaseNullGsonBean()).addFromAppCookie();
        request.set("mobile", mobile);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    public static void releaseTempNumber(AppActivity activity, HttpResponseListener listener, String mobile) {
        String loginUrl = ApiUrls.getUrl("/account/accountOpen/untelnumtmppick.jsps");
        ApiRequest request = new ApiRequest<>(loginUrl, new BaseNullGsonBean()).addFromAppCookie();
        request.set("mobile", mobile);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    /**
     * Every business field comes from the caller's map; only the token is added here, and the
     * reply is parsed into GotoneAccountOpenGsonBean.
     */
    public static void accountOpen(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        String loginUrl = ApiUrls.getUrl("/account/accountOpen/gotoneAccountOpen.jsps");
        ApiRequest request = new ApiRequest<>(loginUrl, new GotoneAccountOpenGsonBean()).addFromAppCookie();
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    /**
     * The reply is parsed into GotoneCommitOrderGsonBean, and the parameters are handled the same
     * way as in accountOpen.
     */
    public static void commitOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        String loginUrl = ApiUrls.getUrl("/account/accountOpen/commintOrder.jsps");
        ApiRequest request = new ApiRequest<>(loginUrl, new GotoneCommitOrderGsonBean()).addFromAppCookie();
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    public static void realNameInstallWithoutProving(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        String loginUrl = ApiUrls.getUrl("/account/accountOpen/realNameCustInstallWithoutProving.jsps");
        ApiRequest request = new ApiRequest<>(loginUrl, new RealNameGsonBean()).addFromAppCookie();
        // Both real-name methods raise the connect and read timeouts to 60 * 1000 = 60000; every
        // other method here keeps the request's defaults.
        request.setConnectTimeout(60 * 1000);
        request.setReadTimeout(60 * 1000);
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    /**
     * Same bean and timeouts as the method above but a different path, and it adds a times field:
     * an int of 3 is sent as the string "3".
     */
    public static void realNameInstall(AppActivity activity, HttpResponseListener listener, Map<String, String> params, int times) {
        String loginUrl = ApiUrls.getUrl("/account/accountOpen/realNameCustInstall.jsps");
        ApiRequest request = new ApiRequest<>(loginUrl, new RealNameGsonBean()).addFromAppCookie();
        request.setConnectTimeout(60 * 1000);
        request.setReadTimeout(60 * 1000);
        request.set(params);
        request.set("times", String.valueOf(times));
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

}
