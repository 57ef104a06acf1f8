/*
 * Handles an SMS login for an IoT number: checking the mobile's area, sending an SMS code and
 * authenticating with it. Results go to StatusContract's StatusView instead of a contract of its
 * own. Two request classes are used: IotApi for the area check and the login, and FukaApi for
 * sending the code.
 */
package com.jalnovia.app.mvp.presenter.iotopen;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.request.FukaApi;
import com.jalnovia.app.mvp.model.request.IotApi;

import java.util.HashMap;
import java.util.Map;

public class SmsLoginPresenter extends ActivityPresenter<StatusContract.StatusView> {
    public SmsLoginPresenter(AppActivity context, StatusContract.StatusView view) {
        super(context, view);
    }

    public void checkMobile(final String mobile) {
        HttpResponseListener listener = response -> {
            // Any valid response reaches the view. Retcode 0 becomes true, any other retcode
            // becomes false, and the server message is passed as the tip.
            if (HttpHelper.isValidResponse(response)) {
                BaseNullGsonBean baseNullGsonBean = (BaseNullGsonBean) response;
                getView().showStatusWithTips(baseNullGsonBean.getRetcode() == 0, baseNullGsonBean.getRetmsg());
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        IotApi.getMobileArea(getActivity(), listener, params);
    }

    public void loginBySmsCode(String mobile, String smsCode, String iotno, String simno) {
        HttpResponseListener listener = response -> {
            getView().showStatus(HttpHelper.checkResponse(response));
        };

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // loginType "1" pairs with a filled smsCode and an empty password, the reverse of the
        // password login elsewhere that sends "2".
        params.put("loginType", "1");
        params.put("smsCode", smsCode);
        params.put("password", "");
        params.put("iotno", iotno);
        params.put("simno", simno);
        IotApi.authenticate(getActivity(), listener, params);
    }

    public void sendSmsCode(String mobile) {
        HttpResponseListener listener = response -> {
            // An invalid response shows nothing; a valid one shows the success toast only for
            // retcode 0.
            if (HttpHelper.isValidResponse(response)) {
                BaseNullGsonBean baseNullGsonBean = (BaseNullGsonBean) response;
                ToastHelper.getInstance().showLong(baseNullGsonBean.getRetcode() == 0 ? "发送成功" : "发送失败");
            }
        };

        // The mobile is passed directly instead of in a parameter map.
        FukaApi.sendSms(getActivity(), listener, mobile);
    }
}
