/*
 * Drives the two-step SMS login of a broadband number. sendSmsCode asks the server to text a code
 * to the number. submitAuth sends the same number with the typed code. Both calls put the number
 * under "servNumber", so the view must pass the same mobile to each. Only a validated reply
 * reaches the view, through onAuthInfo.
 */
package com.jalnovia.app.mvp.presenter.smartnetworking;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkAuthGsonBean;
import com.jalnovia.app.mvp.model.request.SmartNetworkApi;

import java.util.HashMap;
import java.util.Map;

/** Sends the SMS code to the broadband mobile, then checks it and hands over the account. */
public class SmartNetworkingAuthPresenter extends ActivityPresenter<SmartNetworkingAuthContract.View2> {

    public SmartNetworkingAuthPresenter(AppActivity activity, SmartNetworkingAuthContract.View2 view) {
        super(activity, view);
    }

    public void sendSmsCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("servNumber", mobile);
        // This call has no view callback: success only shows a toast, and a refused reply never
        // touches the view.
        SmartNetworkApi.sendSms(getActivity(), response -> {
            if (HttpHelper.checkResponse(response)) {
                ToastHelper.getInstance().showLong("验证码发送成功");
            }
        }, params);
    }

    public void submitAuth(String mobile, String smsCode) {
        Map<String, String> params = new HashMap<>();
        params.put("servNumber", mobile);
        params.put("smsCode", smsCode);
        SmartNetworkApi.validate(getActivity(), response -> {
            // The view may be gone by the time the reply arrives, so it is checked before the cast
            // and the callback.
            if (HttpHelper.checkResponse(response) && getView() != null) {
                getView().onAuthInfo((SmartNetworkAuthGsonBean) response);
            }
        }, params);
    }
}
