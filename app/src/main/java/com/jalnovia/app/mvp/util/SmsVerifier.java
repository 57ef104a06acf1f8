/*
 * Runs the SMS identity check required before a wallet step, bound to one activity that is held
 * weakly. startVerification asks the server whether a check is needed. If not, it reports success
 * to the callback, or opens the bank account page when there is no callback. If so, it fetches the
 * shop phone, shows a dialog with a code field and a send control, and submitSmsCode posts the
 * entered code. sendSmsCode starts a 60-second resend countdown that disables the send controls;
 * accepting the code or cancelling the dialog stops it.
 */
package com.jalnovia.app.mvp.util;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.view.dialog.AlertDialogBuilder;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.wallet.WalletCurrentPaymentGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.wallet.WalletRequireSmsVerificationGsonBean;
import com.jalnovia.app.mvp.model.request.WalletApi;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 处理短信验证工具类
 */
public class SmsVerifier {
    /**
     * Held weakly so this object does not keep the activity alive; every use calls get() without a
     * null check, so the activity must still exist.
     */
    private WeakReference<AppActivity> activityRef;
    /**
     * When null, a successful outcome opens the bank account page instead of reporting back.
     */
    private VerifyCallback callback;
    private CountDownTimer countDownTimer;
    /**
     * Set by showPhoneDialog and written by the countdown, so the dialog must be shown before a
     * code is sent.
     */
    private TextView sendButton;
    private View sendLayout;

    public interface VerifyCallback {
        void onResult(boolean success);
    }

    public SmsVerifier(AppActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void startVerification() {
        requireVerification();
    }

    /**
     * 提交验证码
     */
    public void submitSmsCode(String smsCode) {
        // An empty code only shows a toast, and no request is made.
        if (TextUtils.isEmpty(smsCode)) {
            ToastHelper.getInstance().showLong("请输入手机验证码");
        } else {
            HttpResponseListener listener = response -> {
                // A failed response leaves the dialog open and the countdown running, so the user
                // can try again.
                if (HttpHelper.checkResponse(response)) {
                    AlertDialogBuilder.reset().dismiss();
                    cancelCountDown();
                    if (callback != null) {
                        callback.onResult(true);
                    } else {
                        redirectToLogin();
                    }
                }
            };
            Map<String, String> params = new HashMap<>();
            params.put("smsCode", smsCode);
            WalletApi.smsCodeAuth(activityRef.get(), listener, params);
        }
    }

    /**
     * 打开银行账户页面
     */
    public void redirectToLogin() {
        WebViewLauncher.openUrlWithTitle(activityRef.get(), ApiUrls.buildUrl("/pay/bankAccount/redirectToLogin.jsps"),
                activityRef.get().getString(R.string.xd));
    }

    /**
     * 显示短信验证
     */
    public void showPhoneDialog(String phone) {
        View customView = activityRef.get().getLayoutInflater().inflate(R.layout.mg, null);
        final TextView phoneTV = customView.findViewById(R.id.ay8);
        sendButton = customView.findViewById(R.id.ay_);
        final EditText et = customView.findViewById(R.id.a39);
        final RelativeLayout rl = customView.findViewById(R.id.ay9);
        final ImageView iv = customView.findViewById(R.id.aya);
        // One debounced listener serves both controls and branches on view id: the send area
        // requests a code and the icon clears the input.
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                switch (v.getId()) {
                    case R.id.ay9:
                        sendSmsCode();
                        break;
                    case R.id.aya:
                        et.setText(null);
                        break;
                }
            }
        };
        rl.setOnClickListener(listener);
        // Kept so the countdown can disable the whole send area, not only its label.
        sendLayout = rl;
        iv.setOnClickListener(listener);
        phoneTV.setText(phone);

        final AlertDialogBuilder dialog = AlertDialogBuilder.reset();
        dialog.setContext(activityRef.get())
                .setTitle("开通在线支付功能需要验证店长身份")
                .setCustomView(customView)
                .setItemListener(which -> {
                    // -1 stops the countdown and closes the dialog, 0 submits the typed code, and
                    // any other value is ignored.
                    if (which == -1) {
                        cancelCountDown();
                        dialog.dismiss();
                    } else if (which == 0) {
                        submitSmsCode(et.getText().toString());
                    }
                })
                .show();
    }

    /**
     * 请求短信验证
     */
    public void requireVerification() {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                WalletRequireSmsVerificationGsonBean bean = (WalletRequireSmsVerificationGsonBean) response;
                // A null result counts as false, so the flow goes straight to success handling
                // without an SMS step.
                boolean result = (bean.getResult() == null ? false : bean.getResult());
                if (result) {
                    fetchShopPhone();
                } else {
                    if (callback != null) {
                        callback.onResult(true);
                    } else {
                        redirectToLogin();
                    }
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        WalletApi.requireSmsVerification(activityRef.get(), listener, params);
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode() {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                ToastHelper.getInstance().showLong("发送成功");
                // The timer is built once and reused for later sends until cancelCountDown clears
                // it.
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Ticks every 1000 ms, and the seconds are truncated: 42300 ms left
                            // shows 42.
                            sendButton.setText("重新发送(" + (int) (millisUntilFinished / 1000) + ")");
                            sendButton.setClickable(false);
                            sendLayout.setClickable(false);
                        }

                        @Override
                        public void onFinish() {
                            // After 60 s the label and both controls become clickable again.
                            sendButton.setText("获取验证码");
                            sendButton.setClickable(true);
                            sendLayout.setClickable(true);
                        }
                    };
                }
                countDownTimer.start();
            }
        };
        WalletApi.sendSms(activityRef.get(), listener, new HashMap<String, String>());
    }

    /**
     * 获取店铺电话
     */
    public void fetchShopPhone() {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                WalletCurrentPaymentGsonBean bean = (WalletCurrentPaymentGsonBean) response;
                // A missing payment or an empty phone each show a toast and stop; the dialog opens
                // only when a phone number is present.
                if (bean.getPayment() == null) {
                    ToastHelper.getInstance().showLong("获取店铺信息异常");
                } else {
                    String phone = bean.getPayment().getOfficetel();
                    if (TextUtils.isEmpty(phone)) {
                        ToastHelper.getInstance().showLong("获取店长手机号异常");
                    } else {
                        showPhoneDialog(phone);
                    }
                }
            }
        };
        WalletApi.getCurrentPayment(activityRef.get(), listener);
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Cleared so the next successful send builds a fresh timer.
            countDownTimer = null;
        }
    }

}
