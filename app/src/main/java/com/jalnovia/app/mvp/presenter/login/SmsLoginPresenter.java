/*
 * Drives SMS-code login. requestSmsCode validates the phone, starts a 60-second resend countdown
 * and asks the server to send a code, and login then submits the phone and code for verification.
 * The countdown timer is the only shared state: a failed send cancels and drops it, and onDestroy
 * does the same so no tick reaches a destroyed view. The view gets countdown text through
 * updateCountdown and success through onSmsVerified.
 */
package com.jalnovia.app.mvp.presenter.login;

import android.os.CountDownTimer;
import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.Validator;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.FukaApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;

import java.util.HashMap;
import java.util.Map;

public class SmsLoginPresenter extends ActivityPresenter<SmsContract.View2> {
    /**
     * Created lazily and reused, and set back to null whenever it is cancelled so the next
     * countdown builds a fresh one.
     */
    private CountDownTimer countDownTimer;

    public SmsLoginPresenter(AppActivity activity, SmsContract.View2 view) {
        super(activity, view);
    }

    /**
     * If a timer already exists, its original duration is kept and seconds is ignored. start()
     * restarts it from the beginning.
     */
    private void startCountDown(int seconds) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick reports isFinished false with the remaining whole seconds, so
                    // 42500 ms left shows (42).
                    getView().updateCountdown(false, getActivity().getString(R.string.w6) + "(" + String.valueOf((int) (millisUntilFinished / 1000)) + ")");
                }

                @Override
                public void onFinish() {
                    getView().updateCountdown(true, getActivity().getString(R.string.vz));
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * @param phoneNum 电话号码
     *                 获取短信验证码
     */
    public void requestSmsCode(String phoneNum) {
        if (!Validator.isMobilePhone(phoneNum)) {
            ToastHelper.getInstance().showLong("请输入正确的示例通信手机号码");
            return;
        }

        // The countdown starts before the reply arrives, so resending is blocked at once. A
        // non-zero retcode undoes this below.
        startCountDown(60);
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                if (((BaseNullGsonBean) response).getRetcode() == 0) {
                    ToastHelper.getInstance().showLong("发送成功");
                } else {
                    ToastHelper.getInstance().showLong("发送失败");
                    // Cancelling and nulling the timer, then reporting finished, lets the user
                    // resend right away.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                        getView().updateCountdown(true, getActivity().getString(R.string.vz));
                    }
                }
            }
        };

        FukaApi.sendSms(getActivity(), listener, phoneNum);
    }

    /**
     * @param phone 手机号
     * @param code  验证码
     */
    public void login(String phone, String code) {
        // Both checks run before any request, so invalid input only shows a toast and nothing is
        // sent.
        if (!Validator.isMobilePhone(phone)) {
            ToastHelper.getInstance().showLong("请输入正确的示例通信手机号码");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastHelper.getInstance().showLong("请输入验证码");
            return;
        }

        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                BaseNullGsonBean gsonBean = (BaseNullGsonBean) response;
                if (gsonBean.getRetcode() == 0) {
                    getView().onSmsVerified();
                } else {
                    ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
                }
            }
        };

        Map<String, String> param = new HashMap<>();
        param.put("mobile", phone);
        // Fixed values sent with every SMS login are loginType 1 and servType QryBusiness.
        param.put("loginType", "1");
        param.put("smsCode", code);
        param.put("password", "");
        param.put("servType", "QryBusiness");

        FukaApi.auth(getActivity(), listener, param);
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks so no updateCountdown call reaches the view after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
