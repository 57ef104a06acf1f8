/*
 * Builds shop-side requests: agreement page addresses, wayid checks, SMS codes, registration, the
 * operator list, password reset, face-photo checks, photo upload and an age check. Most methods
 * forward to HttpHelper.requestRaw with a fixed path and a response bean. The
 * /appserver/anonymous/ register, checkWayid and ewaychkfacephoto calls mirror the
 * /appserver/myShop/ ones and use the same beans. uploadPhotos instead builds an ApiRequest itself
 * so it can lengthen the timeouts, then queues it on RequestManager. Apart from the agreement
 * address constant, nothing is stored between calls.
 */
package com.jalnovia.app.mvp.model.request;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.helper.HttpHelper;
import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.account.AccountListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.account.PostListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameCheckAgeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameUpPhotosGsonBean;

import java.util.Map;

public class ShopApi {
    /**
     * This is a static final field, so the base URL is read once, when ShopApi is first
     * initialised. buildAgreementUrl reads the base URL on every call, while this constant keeps
     * the first value.
     */
    public static final String AGREEMENT_URL = ApiUrls.getBaseUrl()+"/businessHsh/appserver/myShop/agreement.jsps";

    /**
     * 匿名协议页面地址
     */
    public static String buildAgreementUrl(String wayid,String region){
        // Built on every call, so it follows the current base URL. wayid and region are appended
        // exactly as passed: wayid "A1" and region "10" give
        // ".../anonymous/agreement.jsps?wayid=A1&region=10".
        return ApiUrls.getBaseUrl()+"/businessHsh/appserver/anonymous/agreement.jsps?wayid="+wayid+"&region="+region;
    }

    /**
     * 校验 wayid
     */
    public static void checkWayid(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        // The reply is parsed into PostListGsonBean, and anonymousCheckWayid uses the same bean on
        // the anonymous path.
        HttpHelper.requestRaw(activity, listener, params,
                "/appserver/myShop/checkWayid.jsps",
                new PostListGsonBean(), true, true);
    }

    /**
     * 获取手机验证码
     */
    public static void sendSmsCode(AppActivity activity,
                                   HttpResponseListener listener, Map<String, String> params) {
        // The SMS endpoint sits under the login path. Only success or failure is parsed, via
        // BaseNullGsonBean.
        HttpHelper.requestRaw(activity, listener, params,
                "/appserver/login/sendCMOPSMS.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 注册
     */
    public static void register(AppActivity activity,
                                HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params,
                "/appserver/myShop/register.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 获取操作员列表
     */
    public static void getOperatorList(AppActivity activity,
                                       HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params,
                "/appserver/myShop/getOperatorList.jsps",
                new AccountListGsonBean(), true, true);
    }

    /**
     * 重置密码
     */
    public static void resetPassword(AppActivity activity,
                                     HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params,
                "/appserver/myShop/resetPwd.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 取人像一致性校验结果
     */
    public static void checkFacePhoto(AppActivity activity,
                                      HttpResponseListener listener, Map<String, String> params) {
        // Both face-photo checks parse into RealNameGsonBean and differ only in the myShop versus
        // anonymous path.
        HttpHelper.requestRaw(activity, listener, params,
                "/appserver/myShop/ewaychkfacephoto.jsps",
                new RealNameGsonBean(), true, true);
    }

    /**
     * 匿名注册
     */
    public static void anonymousRegister(AppActivity activity,
                                         HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params,
                "/appserver/anonymous/register.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 匿名校验 wayid
     */
    public static void anonymousCheckWayid(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params,
                "/appserver/anonymous/checkWayid.jsps",
                new PostListGsonBean(), true, true);
    }

    /**
     * 取人像一致性校验结果
     */
    public static void anonymousCheckFacePhoto(AppActivity activity,
                                               HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params,
                "/appserver/anonymous/ewaychkfacephoto.jsps",
                new RealNameGsonBean(), true, true);
    }

    /**
     * 图片导入  拍照 /anonymous/imageMsgSave.jsps
     */
    public static void uploadPhotos(AppActivity activity,
                                    HttpResponseListener listener, Map<String, String> params) {
        // Built by hand rather than through HttpHelper so that the timeouts below can be set.
        // Unlike the CustomerApi and VolteApi requests, it adds no operator token.
        String url = ApiUrls.getServerUrl("/appserver/anonymous/imageMsgSave.jsps");
        ApiRequest request = new ApiRequest(url, new RealNameUpPhotosGsonBean())
                .addFromAppCookie();
        // Both timeouts are 60000 ms, which is 60 seconds. They are set before the request is
        // queued, so they apply to this upload.
        request.setConnectTimeout(60000);
        request.setReadTimeout(60000);
        request.set(params);
        ApiResponseDispatcher mListener = new ApiResponseDispatcher(listener);
        // The fifth argument is false here, whereas CustomerApi and VolteApi queue their requests
        // with true in that position. Keep it when changing this call.
        RequestManager.getInstance().addRequest(activity, 0, request, mListener, false, true);
    }

    /**
     * 年龄判断    /anonymous/isOldEnough.jsps
     */
    public static void checkAge(AppActivity activity,
                                HttpResponseListener listener, Map<String, String> params) {
        // Parses into RealNameCheckAgeGsonBean, and every input for the check comes from the
        // caller's map.
        HttpHelper.requestRaw(activity, listener, params,
                "/appserver/anonymous/isOldEnough.jsps",
                new RealNameCheckAgeGsonBean(), true, true);
    }

}
