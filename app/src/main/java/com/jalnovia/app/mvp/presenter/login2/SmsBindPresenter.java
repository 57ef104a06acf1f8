/*
 * Binds the current device to an operator account after SMS verification and drives the resend
 * countdown on the send-code button. sendSmsCode disables the button, starts a 60-second timer and
 * requests a code through LoginApi. bindDevice sends the account, two identity values, the code
 * and the device key through LoginApi.bindAndLogin. On a successful bind, the only effect is a
 * preference flag used for push. The timer lives in a field so that onDestroy can cancel it.
 */
package com.jalnovia.app.mvp.presenter.login2;

import android.os.CountDownTimer;

import app.framework.base.util.DeviceInfo2;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.LoginApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.LoginGsonBean;

import java.util.HashMap;
import java.util.Map;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

public class SmsBindPresenter extends ActivityPresenter<SmsCodeContract.SmsCodeView> {

    private CountDownTimer countDownTimer;

    public SmsBindPresenter(AppActivity activity, SmsCodeContract.SmsCodeView mvpView) {
        super(activity, mvpView);
    }

    /**
     * The timer is built only on the first call, so later calls restart it with the first
     * duration. At 60 seconds it runs 60,000 ms in 1,000 ms ticks, and each tick truncates, so
     * 59,400 ms shows as 59.
     */
    private void startCountDown(int timeSeconds) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(timeSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getView().updateSendCodeButton(false, getActivity().getString(R.string.w6) + "(" + String.valueOf((int) (millisUntilFinished / 1000)) + ")");
                }

                @Override
                public void onFinish() {
                    getView().updateSendCodeButton(true, getActivity().getString(R.string.vz));
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(String number) {
        // The button is disabled and labelled before the timer starts and before the request goes
        // out. The countdown then runs whatever the reply says.
        getView().updateSendCodeButton(false, getActivity().getString(R.string.w6) + "(60)");
        startCountDown(60);

        // The outcome appears as a long toast, and replies that isValidResponse rejects produce no
        // message.
        HttpResponseListener callback = response -> {
            if(HttpHelper.isValidResponse(response)) {
                if(response.getRetcode() == 0) {
                    ToastHelper.getInstance().showLong("已成功发送验证码");
                } else {
                    ToastHelper.getInstance().showLong(response.getRetmsg());
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("accountId", number);
        LoginApi.sendSms(getActivity(), callback, params);
    }

    /**
     * 绑定
     */
    public void bindDevice(String number, String openId, String unionId, String code) {
        // The device key is read once, before the request is built, and is sent as deviceId.
        String deviceCode = DeviceInfo2.getDeviceKey();
        HttpResponseListener callback = response -> {
            // A valid response with retcode 0 only sets the push flag in preferences; a non-zero
            // retcode shows the server message; anything else shows the failure toast.
            if(HttpHelper.isValidResponse(response)) {
                if(response.getRetcode() != 0) {
                    ToastHelper.getInstance().showLong(response.getRetmsg());
                    return;
                }
                LoginGsonBean bean = (LoginGsonBean) response;

                //保存推送需要
                PreferenceStore.getInstance().putBoolean("hsh_config", "IS_NEED_PUSH", true);

            } else {
                ToastHelper.getInstance().showLong("绑定设备失败！");
            }
        };
        Map<String, String> params = new HashMap<>();
        // openId is sent under the opername key, and unionId under fixNumber.
        params.put("accountId", number);
        params.put("opername", openId);
        params.put("fixNumber", unionId);
        params.put("smscode", code);
        params.put("deviceId", deviceCode);

        LoginApi.bindAndLogin(getActivity(), callback, params);
    }

    @Override
    public void onDestroy() {
        // Cancelling and clearing the timer before the base teardown stops any later tick or
        // finish from calling the view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
