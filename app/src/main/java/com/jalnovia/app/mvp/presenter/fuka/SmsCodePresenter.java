/*
 * Sends an SMS code to a mobile number and then authenticates with that code through FukaApi. Both
 * listeners filter with isValidResponse(response, false), read the reply as a BaseNullGsonBean and
 * report retcode 0 as true. On any other code they show the server message and report false.
 * Responses that fail the validity check reach neither the view nor a toast.
 */
package com.jalnovia.app.mvp.presenter.fuka;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.FukaApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;

import java.util.HashMap;
import java.util.Map;

/**
 * SMS code management (send / verify)
 */
public class SmsCodePresenter extends ActivityPresenter<SmsCodeContract.View2> {

    public SmsCodePresenter(AppActivity activity, SmsCodeContract.View2 view) {
        super(activity, view);
    }

    public void sendSmsCode(String mobileNumber) {
        HttpResponseListener onResponse = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                BaseNullGsonBean gsonBean = (BaseNullGsonBean) response;
                // On success a fixed "sent" toast appears before the view is told.
                if (gsonBean.getRetcode() == 0) {
                    ToastHelper.getInstance().showLong("发送成功");
                    getView().onSendSmsResult(true);
                } else {
                    ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
                    getView().onSendSmsResult(false);
                }
            }
        };

        // Only the mobile number is sent.
        FukaApi.sendSms(getActivity(), onResponse, mobileNumber);
    }

    public void removeSecMember(String mobileNumber, String smsCode) {
        HttpResponseListener onResponse = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                BaseNullGsonBean gsonBean = (BaseNullGsonBean) response;
                if (gsonBean.getRetcode() == 0) {
                    // Despite the method name, this reports the result of the SMS-code auth
                    // request sent below.
                    getView().onSmsCodeChecked(true);
                } else {
                    getView().onSmsCodeChecked(false);
                    ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
                }
            }
        };

        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobileNumber);
        // loginType "1" sends the SMS code with an empty password field.
        params.put("loginType", "1");
        params.put("smsCode", smsCode);
        params.put("password", "");
        // The fixed service type names the main-number multi-secondary-card flow for this auth
        // request.
        params.put("servType", "MultiSecCard_Main");
        FukaApi.auth(getActivity(), onResponse, params);
    }
}
