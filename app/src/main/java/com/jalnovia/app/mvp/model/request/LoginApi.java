/*
 * Wraps the login-related server calls as static methods, and each one builds a request, attaches
 * the app cookie, fills parameters and hands the request to the shared RequestManager. Each
 * request is typed by the bean instance passed to ApiRequest. Results reach the caller's
 * HttpResponseListener through an ApiResponseDispatcher. Most paths go through ApiUrls.getUrl,
 * logout and getAppCodeMessages use ApiUrls.getRawUrl, and operatorLoginCmop hands its work to
 * HttpHelper.requestRaw. The class keeps no state. The two trailing booleans given to addRequest
 * vary from call to call, so copy them per endpoint rather than assume one pattern.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.CurrTimeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.LoginCMOPGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.LoginGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.LoginOnLineGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.NormalSmsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.VersionGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.VersionUpdateGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.tips.TipsGsonBean;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.helper.HttpHelper;
import app.framework.base.util.PreferenceStore;

import java.util.Map;

public class LoginApi
{
    //获取二维码
    public static void getQrCode(AppActivity mContext, HttpResponseListener listener, Map<String, String> param)
    {
        // Signing is turned off explicitly for this request, and the caller's map supplies every
        // parameter.
        ApiRequest<VersionGsonBean> request = new ApiRequest<>(ApiUrls.getUrl("/appserver/version/getqrcode.jsps"), new VersionGsonBean())
                .withSignature(false)
                .addFromAppCookie();
        // Copies the caller's map into the request. Nothing is added here, so the keys must
        // already match what the endpoint expects.
        request.set(param);
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, true, true);
    }

    //发送登录短信验证码
    public static void sendSms(AppActivity mContext, HttpResponseListener listener, Map<String, String> param)
    {
        ApiRequest<HttpResponse> request = new ApiRequest<>(ApiUrls.getUrl("/appserver/login/sendSMS.jsps"), new HttpResponse())
                .addFromAppCookie();
        request.set(param);
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, true, true);
    }

    //检测是否需要普通短信
    public static void sendNormalSms(AppActivity mContext, HttpResponseListener listener, String commonStrParam)
    {
        ApiRequest<NormalSmsGsonBean> request = new ApiRequest<>(ApiUrls.getUrl("/appserver/login/isSendNormal.jsps"), new NormalSmsGsonBean())
                .addFromAppCookie();
        // The argument is trimmed before sending, so a null commonStrParam throws
        // NullPointerException here before anything is queued.
        request.set("commonStrParam", commonStrParam.trim());
        // The token is read from stored preferences on every call, not passed in by the caller.
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, true, true);
    }

    /**
     * 登录cmop系统
     */
    public static void operatorLoginCmop(AppActivity mContext, HttpResponseListener listener, Map<String, String> param)
    {
        // Unlike the other methods, this one builds no ApiRequest here. HttpHelper.requestRaw
        // receives the path, the response bean and both flags instead.
        HttpHelper.requestRaw(mContext, listener, param, "/appserver/login/operatorLoginCMOP.jsps", new LoginCMOPGsonBean(), true, true);
    }

    //退出
    public static void logout(AppActivity mContext, HttpResponseListener listener)
    {
        // Sends no parameters beyond what addFromAppCookie attaches, and uses the raw URL form.
        ApiRequest<HttpResponse> request = new ApiRequest<>(ApiUrls.getRawUrl("/loginAndBinding/loginOut.jsps"), new HttpResponse())
                .addFromAppCookie();
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, false, true);
    }

    //激活绑定设备
    public static void pushBindDevice(AppActivity mContext, HttpResponseListener listener, Map<String, String> param)
    {
        ApiRequest<HttpResponse> request = new ApiRequest<>(ApiUrls.getUrl("/appserver/login/pushBinddevice.jsps"), new HttpResponse())
                .addFromAppCookie();
        request.set(param);
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        // Only this call and getAppCodeMessages pass false for both trailing flags to addRequest.
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, false, false);
    }

    //设备绑定号码并登录
    public static void bindAndLogin(AppActivity mContext, HttpResponseListener listener, Map<String, String> param)
    {
        // The response is typed as LoginGsonBean rather than the plain HttpResponse used by
        // sendSms and logout.
        ApiRequest<LoginGsonBean> request = new ApiRequest<>(ApiUrls.getUrl("/appserver/login/bindAndLogin.jsps"), new LoginGsonBean())
                .addFromAppCookie();
        request.set(param);
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, false, true);
    }

    public static void getCurrentTime(AppActivity mContext, HttpResponseListener listener)
    {
        // Takes no parameters, and the response is typed as CurrTimeGsonBean.
        ApiRequest<CurrTimeGsonBean> request = new ApiRequest<>(ApiUrls.getUrl("/appserver/version/getCurrTime.jsps"), new CurrTimeGsonBean())
                .addFromAppCookie();
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, true, true);
    }

    public static void getStatusAndNotice(AppActivity mContext, HttpResponseListener listener, Map<String, String> param)
    {
        // This path sits outside the /appserver prefix used by most other calls here, though it
        // still goes through getUrl.
        ApiRequest<LoginOnLineGsonBean> request = new ApiRequest<>(ApiUrls.getUrl("/hshShop/account/employeeExtInfo/getStatusAndNotice.jsps"), new LoginOnLineGsonBean())
                .addFromAppCookie();
        request.set(param);
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, false, true);
    }

    public static void getAppCodeMessages(AppActivity mContext, HttpResponseListener listener)
    {
        // Uses the raw URL form with no parameters, and passes false for both trailing flags.
        ApiRequest<TipsGsonBean> request = new ApiRequest<>(ApiUrls.getRawUrl("/retCodeConf/getAppCodeMsg.jsps"), new TipsGsonBean())
                .addFromAppCookie();
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, false, false);
    }

    public static void getVersionUpdateInfo(AppActivity mContext, HttpResponseListener listener, Map<String, String> param)
    {
        // Signing is switched on explicitly here, while the two QR code calls switch it off.
        ApiRequest<VersionUpdateGsonBean> request = new ApiRequest<>(ApiUrls.getUrl("/appserver/versionUpdate/getVersionUpdateInfo.jsps"), new VersionUpdateGsonBean())
                .withSignature(true)
                .addFromAppCookie();
        request.set(param);
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, false, true);
    }

    public static void getQrCodeByUrl(AppActivity mContext, HttpResponseListener listener, String url)
    {
        ApiRequest<VersionGsonBean> request = new ApiRequest<>(ApiUrls.getUrl("/share/share/getqrcodebyurl.jsps"), new VersionGsonBean())
                .withSignature(false)
                .addFromAppCookie();

        // The given url is sent as the single "url" parameter, with signing off as in getQrCode.
        request.set("url", url);
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, false, true);
    }

}
