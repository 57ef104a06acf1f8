/*
 * Real-name verification and account-opening requests, sent in two styles. Some methods go through
 * HttpHelper.request or requestRaw with a relative path. The others build an ApiRequest
 * themselves: they resolve the URL with ApiUrls, add app cookies, copy in parameters, append the
 * operator token from the hsh_config preference store, and queue the request on RequestManager
 * with an ApiResponseDispatcher that passes the parsed bean to the listener. The face endpoints
 * switch between two server paths according to the faceNewFlow switch. A same-region flag is kept
 * in preferences through a save and get pair.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.auth.RecordIdCardCheckGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameAgreementGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameCheckAgeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameConfigGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameGetSwitchConfigGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameUpPhotosGsonBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameManager;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.helper.HttpHelper;
import app.framework.base.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证接口
 */

public class RealNameApi {

    /**
     * 获取协议地址
     */
    public static void getNetworkProtocol(AppActivity activity, HttpResponseListener listener) {
        // A new empty map is sent, so this lookup carries no caller parameters.
        HttpHelper.requestRaw(activity, listener, new HashMap<>(), "/appserver/networkProtocol/getPath.jsps",
                new RealNameAgreementGsonBean(), true, true);
    }

    /**
     * 获取facedist的配置状态
     *
     * @param operatorId 操作员ID
     */
    public static void getSwitchConfig(AppActivity activity, HttpResponseListener listener, String operatorId) {
        // The relative path is resolved through ApiUrls.getUrl before the ApiRequest is built.
        String url = ApiUrls.getUrl("/face/faceDist/getSwitchConfig.jsps");

        final ApiRequest request = new ApiRequest(url, new RealNameGetSwitchConfigGsonBean()).addFromAppCookie();
        request.set("operatorId", operatorId);
        // The token is read from the hsh_config store under operatorToken on each call, so the
        // next request picks up a token that was saved later.
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        final ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        // Queued with 0 as the second argument and false, true as the last two;
        // checkSubscriberCount is the only hand-built request here that passes true for the first
        // of these.
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    /**
     * 校验年龄是否在范围内
     *
     * @param idNo     身份证
     * @param delegate 是否代办
     * @param expdate  证件到期时间
     */
    public static void checkAge(AppActivity activity, HttpResponseListener listener, String idNo, String delegate, String expdate) {
        String url = ApiUrls.getUrl("/face/faceDist/isOldEnough.jsps");

        final ApiRequest request = new ApiRequest(url, new RealNameCheckAgeGsonBean()).addFromAppCookie();
        request.set("id", idNo);//身份证
        request.set("isDelegate", delegate);
        request.set("expdate", expdate);//证件到期时间
        // busitype comes from RealNameManager's current open type, so that type must be set there
        // before this call for the server to receive it.
        request.set("busitype", RealNameManager.getInstance().getOpenType());
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        final ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    /**
     * 保存图片的识别信息接口
     */
    public static void saveImageMsg(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        String url = ApiUrls.getUrl("/face/faceDist/imageMsgSave.jsps");

        final ApiRequest request = new ApiRequest(url, new RealNameUpPhotosGsonBean()).addFromAppCookie();
        // Connect and read timeouts are both set to 60000, as in faceVerify, uploadCorpCredential,
        // realNameAndOpenAccount and openAccount.
        request.setConnectTimeout(60000);
        request.setReadTimeout(60000);
        // Every caller entry is copied into the request before the token is added.
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        final ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    /**
     * 远程核身
     */
    public static void faceVerify(AppActivity activity, HttpResponseListener listener, Map<String, String> params, int errorType) {
        // The endpoint is picked at call time: when switch4app_faceNewFlow is 1 the request goes
        // to faceNewFlow/faceDist.jsps, and for any other value it goes to faceDist/faceDist.jsps.
        String url = ApiUrls.getUrl(isFaceNewFlow() ? "/face/faceNewFlow/faceDist.jsps" : "/face/faceDist/faceDist.jsps");

        final ApiRequest request = new ApiRequest(url, new RealNameGsonBean()).addFromAppCookie();
        request.setConnectTimeout(60000);
        request.setReadTimeout(60000);
        request.set(params);
        // errorType is sent as decimal text in the times field; for example, 2 becomes "2".
        request.set("times", String.valueOf(errorType));
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        final ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    /**
     * 保存是否同一地区的标识
     *
     * @param sameRegion
     */
    public static void saveSameRegion(String sameRegion) {
        // Stored under sp_realnamecheck / key_issameregion. getSameRegion reads the same key back,
        // and each save replaces the earlier value.
        PreferenceStore.getInstance().putString("sp_realnamecheck", "key_issameregion", sameRegion);
    }

    /**
     * 是否使用新版人脸接口
     */
    public static boolean isFaceNewFlow() {
        // Reads SwitchPresenter's switch config on every call. Only the value 1 selects the new
        // flow, so 0 or any other number keeps the old paths for faceVerify and
        // faceDistWithoutProving.
        return SwitchPresenter.getSwitchConfig().getSwitch4app_faceNewFlow() == 1;
    }

    /**
     * 获取存储的是否同一地区标识
     */
    public static String getSameRegion() {
        // Returns what saveSameRegion last stored; before any save, the result is whatever
        // PreferenceStore gives for a missing key.
        return PreferenceStore.getInstance().getString("sp_realnamecheck", "key_issameregion");
    }

    /**
     * 查询证件名下号码数量及黑名单接口
     */
    public static void checkSubscriberCount(AppActivity activity, HttpResponseListener listener, String idCard) {
        String url = ApiUrls.getUrl("/account/newSubsCheck/cSubSCountAndBlackList.jsps");
        final ApiRequest request = new ApiRequest(url, new BaseNullGsonBean()).addFromAppCookie();
        // The ID card goes under the key Idcard, with a capital I, unlike the lowercase id key
        // used in checkAge.
        request.set("Idcard", idCard);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));

        final ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, true, true);
    }

    /**
     * 上传单位证件接口
     *
     * @param params
     */
    public static void uploadCorpCredential(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        String url = ApiUrls.getUrl("/face/faceDist/uploadCorpCredential.jsps");
        final ApiRequest request = new ApiRequest(url, new RealNameUpPhotosGsonBean()).addFromAppCookie();
        request.setConnectTimeout(60000);
        request.setReadTimeout(60000);
        request.set(params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        final ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    /**
     * 实名制单开接口
     */
    public static void realNameAndOpenAccount(AppActivity activity, HttpResponseListener listener, Map<String, String> params, int errorType) {
        // The URL is resolved through getMobileAppUrl instead of getUrl, as in openAccount.
        // submitRealNameOpen reaches this same path through requestRaw and adds no times value of
        // its own.
        String url = ApiUrls.getMobileAppUrl("/mobileapp/releaseNumber/realNameAndOpenAcount.jsps");
        final ApiRequest request = new ApiRequest(url, new RealNameGsonBean()).addFromAppCookie();

        request.setConnectTimeout(60000);
        request.setReadTimeout(60000);
        request.set(params);
        request.set("times", String.valueOf(errorType));
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        final ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    /**
     * 实名制接口配置
     */
    public static void getRealNameConfig(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params, "/appserver/realName/getRealNameConfigByBusstype.jsps",
                new RealNameConfigGsonBean(), true, true);
    }

    /**
     * 开户
     */
    public static void openAccount(AppActivity activity, HttpResponseListener listener, Map<String, String> params, int errorType) {
        // Same request shape as realNameAndOpenAccount, differing only in the path;
        // submitOpenAccount reaches this path through requestRaw instead.
        String url = ApiUrls.getMobileAppUrl("/mobileapp/preFeeWhiteCard/openAcount.jsps");

        final ApiRequest request = new ApiRequest(url, new RealNameGsonBean()).addFromAppCookie();

        request.setConnectTimeout(60000);
        request.setReadTimeout(60000);
        request.set(params);
        request.set("times", String.valueOf(errorType));
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        final ApiResponseDispatcher responseDispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, responseDispatcher, false, true);
    }

    /**
     * 身份证合法性校验
     */
    public static void checkIdCard(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        // The reply parses into RecordIdCardCheckGsonBean from the auth bean package, not a
        // realName bean.
        HttpHelper.requestRaw(activity, listener, params, "/appserver/realName/realNameCheck.jsps",
                new RecordIdCardCheckGsonBean(), true, true);
    }

    /**
     * 新增实名制日志接口
     */
    public static void appendLogs(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        // Uses the same true, true flags as the other requestRaw calls here. The exceptions are
        // submitRealNameOpen and submitOpenAccount, which pass false first.
        HttpHelper.requestRaw(activity, listener, params, "/appserver/realName/appendLogs.jsps", new BaseNullGsonBean(), true, true);
    }

    /**
     * 无验证人脸识别接口
     */
    public static void faceDistWithoutProving(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        // The path is chosen by isFaceNewFlow as in faceVerify, but the request goes through
        // HttpHelper.request with false as the first trailing flag.
        HttpHelper.request(activity, listener, params, isFaceNewFlow() ? "/face/faceNewFlow/faceDistWithoutProving.jsps" : "/face/faceDist/faceDistWithoutProving.jsps",
                new RealNameGsonBean(), false, true);
    }

    /**
     * 实名制单开
     */
    public static void submitRealNameOpen(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params, "/mobileapp/releaseNumber/realNameAndOpenAcount.jsps",
                new RealNameGsonBean(), false, true);
    }

    /**
     * 开户
     */
    public static void submitOpenAccount(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params, "/mobileapp/preFeeWhiteCard/openAcount.jsps",
                new RealNameGsonBean(), false, true);
    }
}
