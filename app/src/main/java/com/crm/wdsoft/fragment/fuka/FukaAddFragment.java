/*
 * Adds a secondary number to the main number kept in preferences under
 * "sp_fuka_temp_value"/"key_sp_main_tel". The form's send-code action requests an SMS for that
 * stored main number. Submit validates the new number, its six-digit password and the SMS code,
 * then fills params and shows a confirmation dialog. Only when submitCallback receives which value
 * 4 does addSecMember send params. submitListener then passes a parsed reply to
 * handleSubmitResponse, which shows a success, re-authenticate or failure dialog. params and
 * mobileNo are shared between the submit step and these later callbacks, so they always hold the
 * last submitted values.
 */
package com.crm.wdsoft.fragment.fuka;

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

import com.app.jaf.data.StringConfig;
import com.app.jaf.dialog.InputDialog;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.ResultCallback;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.FukaApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.module.opencard.fuka.FukaSuccessActivity;
import com.crm.wdsoft.activity.fuka.FukaAddActivity;
import com.crm.wdsoft.activity.fuka.FukaAuthActivity;
import app.framework.base.ui.BaseFragment2;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 多号码卡；新增副号
 */
public class FukaAddFragment extends BaseFragment2 {

    /**
     * Phone number from the latest submit, read by handleSubmitResponse to build the success
     * message; it is assigned before validation, so a rejected entry also replaces it.
     */
    private String mobileNo;
    /**
     * Request body built in onSubmit and sent later from submitCallback; it is cleared and
     * refilled on each submit that passes validation.
     */
    private Map<String, String> params = new HashMap<>(); //接口参数

    private void initView(View parentView) {
        PhoneLoginForm inputView = new PhoneLoginForm(parentView.findViewById(R.id.qn), new PhoneLoginForm.Callback2() {
            @Override
            public void onSendCode(String phone) {
                // The SMS goes to the stored main number, not to the phone typed in the form; the
                // cast assumes the host activity is a FukaAddActivity.
                String mainTel = PreferenceStore.getInstance().getString("sp_fuka_temp_value", "key_sp_main_tel");
                FukaApi.sendMainMemberSms((FukaAddActivity) getActivity(), smsResponseListener, mainTel);
            }

            @Override
            public void onSubmit(String phone, String password, String smsCode) {
                mobileNo = phone;
                // Validation stops at the first failing field and shows that field's own toast, so
                // nothing is built or shown until number, password and code all pass.
                if (TextUtils.isEmpty(phone) || !Validator.isMobilePhone(phone)) {
                    ToastHelper.getInstance().showByKey("Pe0027", "请输入正确的移动号码");
                    return;
                }
                // Only length is checked: "12345" fails here, while any six characters pass.
                if (TextUtils.isEmpty(password) || password.length() != 6) {
                    ToastHelper.getInstance().showByKey("Pe0022", "请输入6位服务密码！");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastHelper.getInstance().showLong("请输入验证码");
                    return;
                }
                params.clear();
                params.put("mainNumber", PreferenceStore.getInstance().getString("sp_fuka_temp_value", "key_sp_main_tel"));
                params.put("secMemberNumber", phone);
                params.put("smsCode", smsCode);
                params.put("password", password);
                // The new number is put under the name count for the formatted message keyed
                // Pe0028, with R.string.na passed as the other argument.
                HashMap<String, String> data = new HashMap<>();
                data.put("count", phone);
                String msg = StringConfig.getInstance().getFormattedString("Pe0028", getString(R.string.na), data);
                // Nothing is sent yet; the add request goes out only from submitCallback once the
                // user answers this dialog.
                InputDialog.getInstance().showDialogWithGravity(getActivity(), submitCallback, msg, getString(R.string.b6), getString(R.string.bc), getResources().getColor(R.color.bn), false);
            }
        });
        inputView.setPhoneHint(getString(R.string.n9));
        inputView.setFirstRow(getString(R.string.n8));
        inputView.setSecondRow(null, getString(R.string.n7));
        inputView.setSubmitText(getString(R.string.bc));
    }

    /**
     * responseId -1 and -2 show network and parse-error toasts, and 0 carries a parsed body where
     * retcode 0 means sent and any other retcode shows the server's retmsg; any other responseId
     * does nothing.
     */
    public HttpResponseListener smsResponseListener = response -> {
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！",Toast.LENGTH_LONG).show();
                break;
            case 0:
                BaseNullGsonBean nullResult = (BaseNullGsonBean)response;
                if (nullResult.getRetcode() == 0) {
                    ToastHelper.getInstance().showByKey("Ta0007", "发送成功");
                } else {
                    ToastHelper.getInstance().showLong(nullResult.getRetmsg());
                }
                break;
        }
    };

    /**
     * Same responseId handling as smsResponseListener, except that a parsed body is handed to
     * handleSubmitResponse.
     */
    public HttpResponseListener submitListener = response -> {
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！",Toast.LENGTH_LONG).show();
                break;
            case 0:
                handleSubmitResponse(response);
                break;
        }
    };

    /**
     * Both which 3 and 4 dismiss the dialog, and only 4 sends params to addSecMember; any other
     * value leaves the dialog open.
     */
    public ResultCallback<String> submitCallback = (which, pd) -> {
        switch (which) {
            case 3:
                InputDialog.getInstance().dismissDialog();
                break;
            case 4:
                InputDialog.getInstance().dismissDialog();
                FukaApi.addSecMember((FukaAddActivity) getActivity(), submitListener, params);
                break;
        }
    };

    private void handleSubmitResponse(HttpResponse response) {
        // The cast assumes the add request replies with a BaseNullGsonBean.
        BaseNullGsonBean nullGsonBean = (BaseNullGsonBean)response;
        int retcode = nullGsonBean.getRetcode();
        // Retcode 0 marks the activity as having added a member and shows a success dialog, 416
        // offers a route to authentication, and any other code shows retmsg in a dialog that only
        // dismisses.
        if (retcode == 0) {
            //新增成功
            ((FukaAddActivity)getActivity()).setAddSuccess(true);
            InputDialog.getInstance().showDialogWithGravity(getActivity(), successCallback, getString(R.string.n_, mobileNo), getString(R.string.bc), null, getResources().getColor(R.color.bn), false);
            // Set after the dialog is shown, so it can only be closed through its button, which
            // runs successCallback.
            InputDialog.getInstance().setCancelable(false);
        } else if (retcode == 416) {
            //鉴权失败
            InputDialog.getInstance().showDialog(getActivity(), authRetryCallback, nullGsonBean.getRetmsg(), getString(R.string.b6), getString(R.string.nq), getResources().getColor(R.color.bn));
        } else {
            //新增失败
            InputDialog.getInstance().showDialogWithGravity(getActivity(), dismissCallback, nullGsonBean.getRetmsg(), getString(R.string.bc), null, getResources().getColor(R.color.bn), true);
        }
    }

    /**
     * Only which 3 is handled: it dismisses the dialog, then opens FukaSuccessActivity with
     * argument 1.
     */
    public ResultCallback<String> successCallback = (which, pd) -> {
        switch (which) {
            case 3:
                InputDialog.getInstance().dismissDialog();
                FukaSuccessActivity.start(getActivity(), 1);
                break;
        }
    };

    public ResultCallback<String> dismissCallback = (which, pd) -> {
        switch (which) {
            case 3:
                InputDialog.getInstance().dismissDialog();
                break;
        }
    };

    /**
     * Which 4 dismisses the dialog and opens FukaAuthActivity through startAuth with false; 3 only
     * dismisses.
     */
    public ResultCallback<String> authRetryCallback = (which, pd) -> {
        switch (which) {
            case 3:
                InputDialog.getInstance().dismissDialog();
                break;
            case 4:
                InputDialog.getInstance().dismissDialog();
                FukaAuthActivity.startAuth(getActivity(), false);
                break;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView has to run after inflation because the form binds to R.id.qn inside this view.
        View view = inflater.inflate(R.layout.g6, container, false);
        initView(view);
        return view;
    }
}
