/*
 * Card-change requests: each static method forwards the caller's parameter map to one server path
 * through HttpHelper.request, with a new response bean to parse the reply into and the same two
 * trailing true flags. The methods share no state, so the order of calls is left to the caller.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.sensebusiness.PasswordSubmitGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.sensebusiness.SimSubmitGsonBean;
import app.framework.base.helper.HttpHelper;

import java.util.Map;

/**
 * 换卡接口
 */
public class ChangeCardApi {

    /**
     * The photo check parses into RealNameGsonBean, the same bean type that faceVerify and the
     * account-opening calls in RealNameApi use.
     */
    public static void checkEwayFacePhoto(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.request(activity, listener, params, "/face/changeCard/checkEwayFacePhoto.jsps",
                new RealNameGsonBean(), true, true);
    }

    public static void submitChangeCard(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.request(activity, listener, params, "/face/changeCard/summitChangeCard.jsps",
                new SimSubmitGsonBean(), true, true);
    }

    public static void submitPasswordOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.request(activity, listener, params, "/face/changeCustInfo/passWordOrderSubmit.jsps",
                new PasswordSubmitGsonBean(), true, true);
    }
}
