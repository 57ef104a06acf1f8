/*
 * Runs SMS-based authorization for adding TV. sendSmsCode asks the server to text a code to a
 * mobile, and checkAuth verifies the mobile and code pair. Both go through the general request API
 * with the presenter's activity. They reach the view only for responses the helper accepts.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.tv;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvAuthCheckGsonBean;

import java.util.HashMap;
import java.util.Map;

public class TvAuthPresenter extends ActivityPresenter<TvAuthContract.TvAuthView> {

    public TvAuthPresenter(AppActivity activity, TvAuthContract.TvAuthView view) {
        super(activity, view);
    }

    public void sendSmsCode(String mobile) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                BaseNullGsonBean bean = (BaseNullGsonBean) response;
                // Unlike the IMS flow, the server message is toasted only on failure.
                if (bean.getRetcode() == 0) {
                    //发送成功
                    getView().showSmsResult(true);
                } else {
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                    getView().showSmsResult(false);
                }
            }
        };

        //请求参数
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        //请求
        ApiRequests.getKdTvSms(getActivity(), listener, params);
    }

    public void checkAuth(String mobile, String smsCode) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                TvAuthCheckGsonBean bean = (TvAuthCheckGsonBean) response;
                // Retcode 0 passes the full check response to the view. Any other code shows the
                // message and passes false with null.
                if (bean.getRetcode() == 0) {
                    getView().showAuthResult(true, bean);
                } else {
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                    getView().showAuthResult(false, null);
                }
            }
        };
        // Nothing checks the mobile or smsCode locally; both are sent as given.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        ApiRequests.tvAuthCheck(getActivity(),listener,params);
    }

}
