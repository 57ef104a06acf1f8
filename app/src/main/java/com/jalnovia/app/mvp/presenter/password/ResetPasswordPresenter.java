/*
 * Checks real-name status for a phone number before a password reset and, on success, seeds the
 * reset flow. requestResetPassword sends the phone, the logged-in region and account id, and a
 * fixed service type to RealNameApi2.checkRealName. A zero retcode saves a fresh PasswordBean with
 * the phone and the returned brand, which PasswordSubmitPresenter later reads. It then opens the
 * card-reading screen in password-reset mode.
 */
package com.jalnovia.app.mvp.presenter.password;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.auth.RecordIdCardCheckGsonBean;
import com.jalnovia.app.mvp.model.request.RealNameApi2;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordBean;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordStore;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 重置密码 装检查开户资格
 *
 */
public class ResetPasswordPresenter extends ActivityPresenter<ResetPasswordContract.View2> {

    public ResetPasswordPresenter(AppActivity activity, ResetPasswordContract.View2 view) {
        super(activity, view);
    }

    /**
     * 重置密码检查实名制，实名制成功后跳转到读卡界面
     */
    public void requestResetPassword(final String phoneNo) {
        HttpResponseListener listener = response -> {
            if (!HttpHelper.isValidResponse(response)) return;
            if (response.getRetcode() == 0) {
                RecordIdCardCheckGsonBean result = (RecordIdCardCheckGsonBean) response;
                //重置密码初始化数据
                PasswordBean passwordBean = new PasswordBean();
                passwordBean.setPhone(phoneNo.trim());
                passwordBean.setBrand(result.getBrand());
                // The bean is saved before the screen starts, so the next step finds the phone and
                // brand in PasswordStore; a new bean replaces any earlier one.
                PasswordStore.getInstance().saveBean(passwordBean);
                //跳转到读卡重置密码
                RealNameReadCardActivity.startPasswordReset(getActivity(), phoneNo.trim());
            } else {
                getDialogManager().showError(response);
            }
        };
        // The login bean is read from preferences on each call and must be present, since its
        // region and account id are dereferenced below.
        TokenLoginBean loginBean = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN", "TokenLoginBean", TokenLoginBean.class);
        Map<String, String> params = new HashMap<>();
        // The request value is trimmed, as are the stored phone and the value passed to the
        // read-card screen.
        params.put("phoneNum", phoneNo.trim());//手机号
        params.put("region", loginBean.getRegion());
        params.put("accountId", loginBean.getAccountId());
        params.put("servType", "ResetPassword");//操作类型：ResetPassword：重置密码
        RealNameApi2.checkRealName(getActivity(),listener,params);

    }
}
