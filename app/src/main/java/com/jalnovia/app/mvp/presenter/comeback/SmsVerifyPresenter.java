/*
 * Sends an SMS code to a mobile number and checks the code the user enters, then opens the next
 * screen chosen by the shared ComebackParams handle type. The telephone in ComebackParams is
 * cleared before the check and set to the number only after the server accepts the code. Later
 * screens therefore see a number only when verification passed.
 */
package com.jalnovia.app.mvp.presenter.comeback;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ComebackRequests;
import com.jalnovia.app.mvp.module.opencard.cardactivate.CardTelActivity;
import com.jalnovia.app.mvp.module.opencard.comeback.ComebackParams;
import com.jalnovia.app.mvp.module.opencard.number.NumberTypeActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;

import java.util.HashMap;
import java.util.Map;

public class SmsVerifyPresenter extends ActivityPresenter<SmsVerifyContract.SmsVerifyView> {
    public SmsVerifyPresenter(AppActivity context, SmsVerifyContract.SmsVerifyView view) {
        super(context, view);
    }

    public void sendVerifySms(String mobile) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                ToastHelper.getInstance().showLong("验证码发送成功");
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        ComebackRequests.sendComebackSms(getActivity(), listener, params);
    }

    public void verifySmsCode(final String mobile, String smsCode) {
        // 验证通过后, 才设置传入的参数
        ComebackParams.getInstance().setTelPhone(null);
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                ToastHelper.getInstance().showLong("验证通过");
                // handleType must already be set in ComebackParams. 0 opens the read card screen,
                // 1 the card telephone screen and 2 the number type screen. Any other value opens
                // nothing, while onVerified(true) still fires.
                int handType = ComebackParams.getInstance().getHandleType();
                ComebackParams.getInstance().setTelPhone(mobile);
                if (handType == 0) {
                    RealNameReadCardActivity.startComeback(getActivity());
                } else if (1 == handType) {
                    CardTelActivity.start(getActivity());
                } else if (2 == handType) {
                    NumberTypeActivity.start(getActivity());
                }
                // A failed check calls nothing on the view and leaves the telephone cleared.
                getView().onVerified(true);
            }
        };

        Map<String, String> params = new HashMap<>();
        // Only the code is sent; the mobile stays in the closure and is not passed to the server.
        params.put("smsCode", smsCode);
        ComebackRequests.checkComebackSms(getActivity(), listener, params);
    }
}
