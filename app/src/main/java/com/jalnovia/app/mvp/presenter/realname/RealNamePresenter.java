/*
 * Runs a chained verification. requestVerification first checks the mobile through checkKdMobile.
 * Only when that reply passes does it call submitVerification, which sends mobile and code to
 * verifyKdCode and, on success, opens RealNameReadCardActivity's install screen for that number.
 * sendSmsCode is independent and only toasts the server's message.
 */
package com.jalnovia.app.mvp.presenter.realname;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdMobileRequests;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;

import java.util.HashMap;
import java.util.Map;

public class RealNamePresenter extends ActivityPresenter<RealNameContract.RealNameView> {
    public RealNamePresenter(AppActivity activity, RealNameContract.RealNameView view) {
        super(activity, view);
    }

    /**
     * 验证短信验证码
     */
    private void submitVerification(String number,String code) {
        // Reached only from requestVerification's callback, so the code is verified only after the
        // mobile check has passed.
        HttpResponseListener verificationCallback = response -> {
            if (HttpHelper.checkResponse(response)) {
                RealNameReadCardActivity.startMbBroadbandInstall(getActivity(),number);
            }
        };
        Map<String, String> param = new HashMap<>();
        param.put("mobile", number);
        param.put("verifycode", code);
        KdMobileRequests.verifyKdCode(getActivity(), verificationCallback, param);
    }


    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String moblie) {
        // On a passing reply, retmsg is read straight from the raw response and toasted.
        HttpResponseListener smsCodeCallback = response -> {
            if (HttpHelper.checkResponse(response)) {
                ToastHelper.getInstance().showLong(response.getRetmsg());
            }
        };
        Map<String, String> param = new HashMap<>();
        param.put("mobile", moblie);
        KdMobileRequests.sendKdSms(getActivity(), smsCodeCallback, param);
    }
    /**
     * 校验是否满足开户条件
     */
    public void requestVerification(String number,String code) {
        // The code is captured here but not sent in this request. It is carried into
        // submitVerification once the mobile check passes.
        HttpResponseListener verficationCallback = response -> {
            if (HttpHelper.checkResponse(response)) {
                submitVerification(number,code);
            }
        };
        Map<String, String> param = new HashMap<>();
        param.put("mobile", number);
        KdMobileRequests.checkKdMobile(getActivity(), verficationCallback, param);
    }
}
