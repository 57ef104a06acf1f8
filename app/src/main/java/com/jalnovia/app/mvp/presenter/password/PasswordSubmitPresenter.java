/*
 * Sends a password-reset order and then opens the result screen. submitNewPassword needs two
 * things already in place: a face-check serial number in preferences, and the PasswordBean that
 * ResetPasswordPresenter saved with the phone and brand. It builds the request from these and the
 * new password. On a zero retcode the listener writes the returned order id into that bean as its
 * remark, then opens PasswordTipActivity.
 */
package com.jalnovia.app.mvp.presenter.password;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.sensebusiness.PasswordSubmitGsonBean;
import com.jalnovia.app.mvp.model.request.ChangeCardApi;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordBean;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordStore;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordTipActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交密码重置
 */
public class PasswordSubmitPresenter extends ActivityPresenter<PasswordSubmitContract.View2> {

    public PasswordSubmitPresenter(AppActivity activity, PasswordSubmitContract.View2 view) {
        super(activity, view);
    }

    public void submitNewPassword(final String newPwd, final String remark) {
        String faceId = PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER");
        // Without the serial number no request is sent; the user only sees a toast.
        if (TextUtils.isEmpty(faceId)) {
            ToastHelper.getInstance().showByKey("Sp0004", "流水号获取失败");
            return;
        }
        HttpResponseListener listener = response -> {
            if (!HttpHelper.isValidResponse(response)) return;
            // Non-zero retcodes skip the order-id step but still reach PasswordTipActivity with
            // the response; invalid responses stop earlier and nothing is shown here.
            if (response.getRetcode() == 0) {
                PasswordSubmitGsonBean gsonBean = (PasswordSubmitGsonBean) response;
                String orderId = gsonBean.getOrderid();
                // A zero retcode with an empty order id returns before the tip screen opens, and
                // the stored bean stays unchanged.
                if (TextUtils.isEmpty(orderId)) {
                    ToastHelper.getInstance().showByKey("Pi0007", "CRM订单ID为空");
                    return;
                }
                PasswordBean bean = PasswordStore.getInstance().loadBean();
                bean.setRemark(orderId);
                PasswordStore.getInstance().saveBean(bean);
            }
            PasswordTipActivity.start(getActivity(), response);
        };

        PasswordBean bean = PasswordStore.getInstance().loadBean();
        Map<String, String> params = new HashMap<>();
        params.put("mobileno", bean.getPhone()); //手机号码
        params.put("brand", bean.getBrand()); //品牌
        params.put("npassword", newPwd); //新密码
        // Both fields carry the same value, so the confirmation always matches.
        params.put("comfirm", newPwd); //新密码
        params.put("remark", remark); //备注
        params.put("custfaceid", faceId); //授权认证编码
        ChangeCardApi.submitPasswordOrder(getActivity(),listener,params);

    }



}
