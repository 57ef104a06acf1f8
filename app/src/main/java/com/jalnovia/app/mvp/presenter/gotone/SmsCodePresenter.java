/*
 * Routes code handling through GotoneApi: a phone number goes to pickTempNumber and a code goes to
 * releaseTempNumber. Each call reports its checkResponse result to the matching view callback.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import android.text.TextUtils;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.GotoneApi;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

public class SmsCodePresenter extends ActivityPresenter<SmsCodeContract.SmsCodeView> {

    public SmsCodePresenter(AppActivity activity, SmsCodeContract.SmsCodeView view) {
        super(activity, view);
    }

    public void sendSmsCode(String phoneNo) {
        HttpResponseListener listener = response -> {
            boolean result = HttpHelper.checkResponse(response);
            getView().showSendResult(result);
        };

        GotoneApi.pickTempNumber(getActivity(), listener, phoneNo);
    }

    /**
     * An empty code triggers a new send for mobile, and a filled one triggers verification.
     * Outcomes reach the view through showSendResult or showVerifyResult; the returned value is
     * false on both paths.
     */
    public boolean checkSmsCode(String verifyCode, String mobile) {
        boolean result = false;
        if (TextUtils.isEmpty(verifyCode)) {
            sendSmsCode(mobile);
        } else {
            verifySmsCode(verifyCode);
        }
        return result;
    }

    public void verifySmsCode(String verifyCode) {
        HttpResponseListener listener = response -> {
            boolean result = HttpHelper.checkResponse(response);
            getView().showVerifyResult(result);
        };

        GotoneApi.releaseTempNumber(getActivity(), listener, verifyCode);
    }
}
