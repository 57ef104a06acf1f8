/*
 * Handles operator accounts: loading the operator list for a staff ID, sending a reset SMS code
 * and changing the password. Each method fills a parameter map, passes it to ShopApi with a
 * response listener, and acts only when the helper accepts the response. A successful password
 * change ends the session. It clears UserSession, opens the login screen and finishes the current
 * activity, so the user must sign in again.
 */
package com.jalnovia.app.mvp.presenter.operator;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ShopApi;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.model.bean.gsonbean.account.AccountListGsonBean;
import com.jalnovia.app.mvp.module.login.LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperatorPresenter extends ActivityPresenter<OperatorContract.View2> {
    public OperatorPresenter(AppActivity activity, OperatorContract.View2 view) {
        super(activity, view);
    }

    /**
     * Errors appear as dialogs rather than toasts. The view is called only with a non-null,
     * non-empty operator list.
     */
    public void loadOperators(String staffId) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {

                // Checked on the base response type before the cast to AccountListGsonBean.
                if (response.getRetcode() != 0) {
                    getDialogManager().showError(response);
                    return;
                }

                AccountListGsonBean responseBean = (AccountListGsonBean) response;
                AccountListGsonBean.OperatorlistBean operatorlistBean = responseBean.getOperatorlist();
                // A missing list or an empty entry list both show a dialog with retmsg, falling
                // back to a fixed text when retmsg is empty.
                if (operatorlistBean == null) {
                    getDialogManager().setTitle("错误提示")
                            .setMessage(TextUtils.isEmpty(response.getRetmsg()) ? "工号列表异常" : response.getRetmsg())
                            .show();
                    return;
                }
                List<AccountListGsonBean.OperatorlistBean.OperatorinfoBean> operatorInfos = responseBean.getOperatorlist().getOperatorinfo();
                if (operatorInfos == null || operatorInfos.size() == 0) {
                    getDialogManager().setTitle("错误提示")
                            .setMessage(TextUtils.isEmpty(response.getRetmsg()) ? "工号列表为空" : response.getRetmsg())
                            .show();
                    return;
                }

                getView().showOperators(operatorInfos);

            }
        };

        Map<String, String> param = new HashMap<>();
        param.put("operid", staffId);

        ShopApi.getOperatorList(getActivity(), listener, param);
    }

    /**
     * pwd1 and pwd2 are both sent as given. Nothing here compares them, so any match check has to
     * happen before this call.
     */
    public void changePassword(String phone, String code, String pwd1, String pwd2, String staffId) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {

                if (response.getRetcode() != 0) {
                    getDialogManager().showError(response);
                    return;
                }

                ToastHelper.getInstance().showLong(TextUtils.isEmpty(response.getRetmsg()) ? "密码修改成功" : response.getRetmsg());
                // The session is cleared before LoginActivity opens. This activity then finishes
                // so that going back does not return to it.
                UserSession.getInstance().clearSession();
                LoginActivity.startActivity(getActivity());
                getActivity().finish();
            }
        };

        Map<String, String> param = new HashMap<>();
        param.put("busphonenumber", phone);
        param.put("vaildationcode", code);
        param.put("password", pwd1);
        param.put("password2", pwd2);
        param.put("operid", staffId);

        ShopApi.resetPassword(getActivity(), listener, param);
    }

    /**
     * @param phone 手机号码
     *              发送重置短信验证码
     */
    public void sendResetSmsCode(String phone) {
        // Only success gets feedback here, and checkResponse decides what counts as success.
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                ToastHelper.getInstance().showLong("验证码发送成功");
            }
        };

        Map<String, String> param = new HashMap<>();
        param.put("busphonenumber", phone);
        // smstype 99 is sent for reset codes, while the code request in PostPresenter sends 1.
        param.put("smstype", "99");

        ShopApi.sendSmsCode(getActivity(), listener, param);
    }
}
