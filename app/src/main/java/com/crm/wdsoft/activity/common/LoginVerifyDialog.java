/*
 * Shows a customer login dialog that collects a phone number plus a fixed password, an SMS code,
 * or both, and reports success to a StatusCallback. show() builds the dialog once and wires its
 * two buttons to sendSms() and login(). An SMS response listener stores the returned code in
 * smsCode, and login() later checks entered codes against it. In verify-only mode the dialog just
 * checks the code locally and calls back with status 0. Otherwise login() posts a customer login
 * request, and loginListener saves the returned authorization, checks its region against the
 * stored operator TokenLoginBean and calls back with loginType.
 */
package com.crm.wdsoft.activity.common;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.callback.StatusCallback;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.AuthCustomerInfo;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerinfo.CustomerInfoLoginGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerinfo.CustomerInfoSendSmsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.NormalSmsGsonBean;
import com.jalnovia.app.mvp.model.request.CustomerLoginRequests;
import com.jalnovia.app.mvp.model.request.LoginApi;
import com.crm.wdsoft.service.core.ServiceHolder;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LoginVerifyDialog {
    /**
     * Held weakly so the dialog does not keep the activity alive; get() returns null once the
     * activity has been collected, and the dialog and every request take their activity from here.
     */
    private WeakReference<AppActivity> activityRef;
    private Dialog dialog;
    private EditText phoneEdit;
    private EditText randomPwdEdit;
    private EditText passwordEdit;
    private TextView sendSmsView;
    private TextView loginView;
    private View loadingView;
    private StatusCallback callback;
    /**
     * Status passed to callback after a successful server login. Only the first constructor sets
     * it, so the verify-only constructor leaves it at 1; the local loginType inside login()
     * shadows this field and never changes it.
     */
    private int loginType = 1; // 登录类型
    /**
     * When true, sendSms() uses the plain SMS endpoint and login() only compares the entered code
     * with smsCode instead of calling the server.
     */
    private boolean verifyOnly = false;
    /**
     * Phone number shown read-only in the dialog; stored only when verifyOnly is true.
     */
    private String presetPhone;

    public LoginVerifyDialog(AppActivity activity, StatusCallback callback, int loginType) {
        if (activityRef == null) {
            activityRef = new WeakReference<AppActivity>(activity);
        }
        this.loginType = loginType;
        this.callback = callback;
    }

    public LoginVerifyDialog(AppActivity activity, StatusCallback callback, String phone,
            boolean verifyOnly) {
        if (activityRef == null) {
            activityRef = new WeakReference<AppActivity>(activity);
        }
        this.verifyOnly = verifyOnly;
        this.callback = callback;
        if (verifyOnly) {
            this.presetPhone = phone;
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventTrace.onClickEvent(v);

            switch (v.getId()) {
                case R.id.qb:
                    sendSms();
                    break;
                case R.id.qc:
                    login();
                    break;
            }
        }
    };

    /**
     * 客户登录结果监听
     */
    private HttpResponseListener loginListener = (response) -> {
        // Responses that fail HttpHelper.isValidResponse are dropped without a message. Success
        // needs retcode 0 and a non-empty customer token; any other reply shows the server
        // message.
        if (HttpHelper.isValidResponse(response)) {
            CustomerInfoLoginGsonBean bean = (CustomerInfoLoginGsonBean) response;
            if (bean.getRetcode() == 0 && !TextUtils.isEmpty(bean.getCustomerToken())) {

                // 保存授权token信息
                AuthCustomerInfo authCustomerInfo = new AuthCustomerInfo();
                authCustomerInfo.setBrand(bean.getBrand());
                authCustomerInfo.setCustId(bean.getCustId());
                authCustomerInfo.setCustomerToken(bean.getCustomerToken());
                authCustomerInfo.setMainProdId(bean.getMainProdId());
                authCustomerInfo.setRegion(bean.getRegion());
                // The authorization is saved before the region check below, so it stays stored
                // even when the regions differ and the dialog remains open.
                PreferenceStore.getInstance().put("BEAN", "AuthCustomerInfo",
                        authCustomerInfo);

                TokenLoginBean brandSaveEntity =
                        (TokenLoginBean) PreferenceStore.getInstance().get("BEAN",
                                "TokenLoginBean", TokenLoginBean.class);
                // 判断区域，验证目标号码是否跟操作员同一城市
                if (!brandSaveEntity.getRegion().equals(authCustomerInfo.getRegion())) {
                    // A region mismatch returns early: the dialog is not dismissed and the
                    // callback is not called.
                    ToastHelper.getInstance().showByKey("Ta0022", "目标号码跟操作员非同一城市！");
                    return;
                }

                if (dialog != null) {
                    // 关闭登录窗口
                    dialog.dismiss();
                }

                if (callback != null) {
                    callback.onStatus(loginType);
                }

            } else {
                ToastHelper.getInstance().showLong(bean.getRetmsg());
            }
        }
    };

    /**
     * Last code returned by an SMS response, null until one arrives; login() compares the trimmed
     * entered code against it, so each new response replaces the code that will match.
     */
    private String smsCode;


    /**
     * 普通获取短信结果监听
     */
    public HttpResponseListener sendCodeListener = (response) -> {
        if (HttpHelper.isValidResponse(response)) {
            NormalSmsGsonBean bean = (NormalSmsGsonBean) response;
            if (bean != null && bean.getRetcode() == 0) {
                // Here smsCode changes only on a retcode 0 reply.
                smsCode = bean.getCode();
                ToastHelper.getInstance().showByKey("Ta0012", "已成功发送短信验证码！");
            } else {
                ToastHelper.getInstance().showByKey("Ta0013", "短信验证码获取失败！");
            }
        }
    };

    /**
     * 发送短信验证码结果监听
     */
    public HttpResponseListener sendSmsListener = (response) -> {
        if (HttpHelper.isValidResponse(response)) {
            CustomerInfoSendSmsGsonBean bean = (CustomerInfoSendSmsGsonBean) response;

            // smsCode is taken from the reply before retcode is checked, so an error reply also
            // replaces the code to match.
            smsCode = bean.getPassword();
            if (bean.getRetcode() == 0) {
                ToastHelper.getInstance().showByKey("Ta0012", "已成功发送短信验证码！");
            } else {
                String message = bean.getRetmsg();
                if (TextUtils.isEmpty(message)) {
                    message = StringConfig.getInstance().getString("Ta0013", "短信验证码获取失败！");
                }
                ToastHelper.getInstance().showLong(message);

            }
        }
    };

    /**
     * The first call only builds and configures the dialog without displaying it; later calls
     * clear the code field and show the existing dialog again.
     */
    public void show() {

        if (randomPwdEdit != null) {
            randomPwdEdit.setText("");
        }

        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new Dialog(activityRef.get());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  // 不要标题
            dialog.setContentView(R.layout.ca);  // 设置布局
            phoneEdit = (EditText) dialog.findViewById(R.id.q7);
            passwordEdit = (EditText) dialog.findViewById(R.id.q9);
            randomPwdEdit = (EditText) dialog.findViewById(R.id.qa);

            // With a preset number in verify-only mode, the phone field is filled and made
            // non-editable so the code goes to that number.
            if (verifyOnly && (!TextUtils.isEmpty(presetPhone))) {
                phoneEdit.setText(presetPhone);
                phoneEdit.setClickable(false);
                phoneEdit.setFocusable(false);

                randomPwdEdit.setFocusable(true);

            }


            sendSmsView = (TextView) dialog.findViewById(R.id.qb);
            loginView = (TextView) dialog.findViewById(R.id.qc);
            loadingView = dialog.findViewById(R.id.q8);
            loadingView.setVisibility(View.VISIBLE);
            View loginLayout = dialog.findViewById(R.id.q_);
            loginLayout.setVisibility(View.VISIBLE);

            // The window is pinned to the top centre: 330dp wide, 290dp tall and 100dp down, each
            // converted to pixels by ScreenUtils.dpToPx2.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);  // 设置显示位置
            loadingView.setVisibility(View.GONE);
            layoutParams.height = ScreenUtils.dpToPx2(activityRef.get(), 290.0F);
            layoutParams.y = ScreenUtils.dpToPx2(activityRef.get(), 100.0F);
            layoutParams.width = ScreenUtils.dpToPx2(activityRef.get(), 330.0F);
            sendSmsView.setOnClickListener(clickListener);
            loginView.setOnClickListener(clickListener);
            dialogWindow.setAttributes(layoutParams);
        }
    }

    /**
     * 进行客户登录
     */
    private void login() {
        // The phone must pass Validator.isMobilePhone, then at least one of the two password
        // fields must be non-empty; each failure shows a toast and returns.
        if (TextUtils.isEmpty(phoneEdit.getText()) || !Validator.isMobilePhone(
                phoneEdit.getText().toString())) {
            ToastHelper.getInstance().showByKey("Pe0027", "请输入正确的移动号码");
            return;
        }

        if (TextUtils.isEmpty(passwordEdit.getText()) && TextUtils.isEmpty(randomPwdEdit.getText())) {
            ToastHelper.getInstance().showByKey("Pe0032", "请至少输入一种密码");
            return;
        }

        String phoneNum = phoneEdit.getText().toString();
        // Encodes which fields were filled: 2 for password only, 1 for SMS code only, 3 for both.
        // This local value is what the request sends.
        int loginType = 0;
        String password = passwordEdit.getText().toString();
        String randomPwd = randomPwdEdit.getText().toString();
        if ((!TextUtils.isEmpty(password)) && TextUtils.isEmpty(randomPwd)) {
            password = password.trim();
            loginType = 2;
        } else if (TextUtils.isEmpty(password) && (!TextUtils.isEmpty(randomPwd))) {
            // 短信验证码查询
            randomPwd = randomPwd.trim();
            // An SMS-only login must match the stored code before any request is sent; entering "
            // 1234 " passes when smsCode is "1234" because of the trim above. Type 3 sends both
            // values without this check.
            if (!randomPwd.equals(smsCode)) {
                ToastHelper.getInstance().showByKey("Ta0009", "密码输入错误，请重新输入！");
                return;
            }
            loginType = 1;
        } else if ((!TextUtils.isEmpty(password)) && (!TextUtils.isEmpty(randomPwd))) {
            // 二者都有
            password = password.trim();
            randomPwd = randomPwd.trim();
            loginType = 3;

        }

        // Verify-only mode never contacts the server: it compares randomPwd with smsCode and, on a
        // match, dismisses the dialog and calls back with status 0.
        if (verifyOnly) {
            if (randomPwd.equals(smsCode)) {
                ToastHelper.getInstance().showByKey("Ta0010", "短信验证码验证通过！");

                // 校验成功
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (callback != null) {
                    callback.onStatus(0);
                }
            } else {
                ToastHelper.getInstance().showByKey("Ta0011", "短信验证码校验失败！");
            }
        } else {
            // Account id and region come from the stored operator TokenLoginBean; the phone number
            // is trimmed for the request.
            TokenLoginBean brandSaveEntity =
                    (TokenLoginBean) PreferenceStore.getInstance().get("BEAN",
                            "TokenLoginBean", TokenLoginBean.class);


            Map<String, String> params = new HashMap<>();
            params.put("accountId", brandSaveEntity.getAccountId());
            params.put("phoneNum", phoneNum.trim());
            params.put("password", password);
            params.put("randompwd", randomPwd);
            params.put("loginType", String.valueOf(loginType));
            params.put("region", brandSaveEntity.getRegion());
            // The chosen type and the untrimmed phone number are also recorded on the shared
            // ServiceHolder service before the request is sent.
            ServiceHolder.getInstance().service.loginType = String.valueOf(loginType);
            ServiceHolder.getInstance().service.phoneNumber = phoneNum;

            CustomerLoginRequests.customerLogin(activityRef.get(), loginListener, params);
        }
    }

    /**
     * 发送短信
     */
    private void sendSms() {
        if (TextUtils.isEmpty(phoneEdit.getText()) || !Validator.isMobilePhone(
                phoneEdit.getText().toString())) {
            ToastHelper.getInstance().showByKey("Pe0027", "请输入正确的移动号码");
            return;
        }
        // Verify-only mode sends through LoginApi.sendNormalSms to sendCodeListener; the login
        // path posts phone and account id through CustomerLoginRequests to sendSmsListener.
        if (verifyOnly) {
            // 普通获取短信接口获取短信验证码
            LoginApi.sendNormalSms(activityRef.get(), sendCodeListener,
                    phoneEdit.getText().toString());

        } else {
            TokenLoginBean brandSaveEntity =
                    (TokenLoginBean) PreferenceStore.getInstance().get("BEAN",
                            "TokenLoginBean", TokenLoginBean.class);
            Map<String, String> params = new HashMap<>();
            params.put("phoneNum", phoneEdit.getText().toString());
            params.put("accountId", brandSaveEntity.getAccountId());

            CustomerLoginRequests.customerSendSms(activityRef.get(), sendSmsListener, params);
        }
    }

    /**
     * Builds the dialog if needed and then displays it, since show() alone does not display it on
     * its first call.
     */
    public void showDialog() {
        this.show();
        dialog.show();
    }
}
