/*
 * Authenticates the main number by SMS code before the secondary-number screens. onCreateView
 * reads the mobileNo intent extra to prefill the form. Send-code validates the typed number and
 * requests an SMS for it. Submit sends an auth request with loginType 1, an empty password and
 * servType MultiSecCard_Main. authPhone carries the submitted number to authListener, which on
 * retcode 0 saves it as the main number and opens FukaEnableActivity; a failed retcode on either
 * request shows a dialog with the server message.
 */
package com.crm.wdsoft.fragment.fuka;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;
import app.framework.main.view.PhoneLoginForm;
import app.framework.main.view.dialog.AlertDialogBuilder;

import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.FukaApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.crm.wdsoft.activity.fuka.FukaAuthActivity;
import com.crm.wdsoft.activity.fuka.FukaEnableActivity;
import app.framework.base.ui.BaseFragment2;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 多号码卡；主套餐鉴权
 */
public class FukaAuthFragment extends BaseFragment2 {

    /**
     * Prefill taken from the hosting activity's intent; it stays null when the extra is absent.
     */
    private String mobileNo;
    /**
     * Kept as a field so resetInput can rebuild the second row after the view is created.
     */
    private PhoneLoginForm inputView;
    private String authPhone;

    private void initView(View parentView) {
        inputView = new PhoneLoginForm(parentView.findViewById(R.id.qn), new PhoneLoginForm.Callback2() {
            @Override
            public void onSendCode(String phone) {
                // Sending a code needs only a valid number; the SMS code is checked at submit.
                if (TextUtils.isEmpty(phone) || !Validator.isMobilePhone(phone)) {
                    ToastHelper.getInstance().showByKey("Pe0027", "请输入正确的移动号码");
                    return;
                }
                FukaApi.sendSms((FukaAuthActivity)getActivity(), sendCodeListener, phone);
            }

            @Override
            public void onSubmit(String phone, String password, String smsCode) {
                // No password is read here: the request sends an empty password and relies on the
                // SMS code.
                if (TextUtils.isEmpty(phone) || !Validator.isMobilePhone(phone)) {
                    ToastHelper.getInstance().showByKey("Pe0027", "请输入正确的移动号码");
                    return;
                }

                if (TextUtils.isEmpty(smsCode)) {
                    ToastHelper.getInstance().showLong("请输入验证码");
                    return;
                }
                // Stored as the main number only after authentication succeeds. FukaAddFragment,
                // FukaMemberListFragment and FukaEnableFragment read that number.
                authPhone = phone;
                Map<String, String> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("loginType", "1");
                params.put("smsCode", smsCode);
                params.put("password", "");
                params.put("servType", "MultiSecCard_Main");
                FukaApi.auth((FukaAuthActivity)getActivity(), authListener, params);
            }
        });

        // The phone is set only when the extra was present, so a missing or empty extra leaves the
        // field as the form builds it.
        if (!TextUtils.isEmpty(mobileNo)) {
            inputView.setPhone(mobileNo);
        }

        inputView.setPhoneHint(getString(R.string.nf));
        inputView.setSecondRow(null, getString(R.string.nd));
        inputView.setSubmitText(getString(R.string.bc));
    }

    /**
     * Same responseId handling as authListener, but a non-zero retcode shows retmsg in a dialog
     * instead of a toast.
     */
    public HttpResponseListener sendCodeListener = response -> {
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！",Toast.LENGTH_LONG).show();
                break;
            case 0:
                BaseNullGsonBean bean = (BaseNullGsonBean)response;
                if (bean.getRetcode() == 0) {
                    ToastHelper.getInstance().showByKey("Ta0007", "发送成功");
                } else {
                    showSendError(bean.getRetmsg());
                }
                break;
        }
    };

    /**
     * On retcode 0 the number is saved before FukaEnableActivity starts, so screens opened from
     * there read the authenticated number; a responseId other than -1, -2 or 0 is ignored.
     */
    public HttpResponseListener authListener = response -> {
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！",Toast.LENGTH_LONG).show();
                break;
            case 0:
                BaseNullGsonBean bean = (BaseNullGsonBean)response;
                if (bean.getRetcode() == 0) {
                    PreferenceStore.getInstance().putString("sp_fuka_temp_value", "key_sp_main_tel", authPhone);
                    Intent intent = new Intent(getActivity(), FukaEnableActivity.class);
                    startActivity(intent);
                } else {
                    showAuthError(bean.getRetmsg());
                }
                break;
        }
    };

    /**
     * Both error dialogs are built the same way, with a null title, the confirm label R.string.bc
     * and the cancel text "-1".
     */
    private void showSendError(String msg) {
        AlertDialogBuilder.newInstance().setContext(getActivity())
                .setTitle(null)
                .setMessage(msg)
                .setConfirmText(getString(R.string.bc))
                .setCancelText("-1").show();
    }

    private void showAuthError(String msg) {
        AlertDialogBuilder.newInstance().setContext(getActivity())
                .setTitle(null)
                .setMessage(msg)
                .setConfirmText(getString(R.string.bc))
                .setCancelText("-1").show();
    }

    /**
     * Restores the second row with R.string.nd, the same setup initView applies; it needs
     * onCreateView to have run, since inputView is null until then.
     */
    public void resetInput() {
        inputView.setSecondRow(null, getString(R.string.nd));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before initView so the prefill check sees it; getActivity() must be non-null at
        // this point.
        mobileNo = getActivity().getIntent().getStringExtra("mobileNo");
        View view = inflater.inflate(R.layout.ga, container, false);
        initView(view);
        return view;
    }
}
