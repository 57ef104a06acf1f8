/*
 * Runs the two-step authorization for the IMS flow. It first requests an SMS code for a mobile
 * number, then checks account, password, mobile and that code together. Each call builds a
 * parameter map and sends it through the IMS API with the presenter's activity. It reports back to
 * the view only when the response passes the helper's validity check.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.ims;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdImsApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsAuthCheckGsonBean;

import java.util.HashMap;
import java.util.Map;

public class ImsAuthPresenter extends ActivityPresenter<ImsAuthContract.ImsAuthView> {

    public ImsAuthPresenter(AppActivity activity, ImsAuthContract.ImsAuthView view) {
        super(activity, view);
    }

    public void sendSmsCode(String mobile) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                BaseNullGsonBean bean = (BaseNullGsonBean) response;
                // The server message is toasted before the branch, so the user sees it on success
                // as well as on failure.
                ToastHelper.getInstance().showLong(bean.getRetmsg());
                // Retcode 0 counts as success; any other value reports false.
                if (bean.getRetcode() == 0) {
                    getView().showSmsResult(true);
                } else {
                    getView().showSmsResult(false);
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        KdImsApi.sendSmsCode(getActivity(), listener, params);
    }

    public void checkAuth(String opId, String pwd, String mobile, String smsCode) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                TvImsAuthCheckGsonBean bean = (TvImsAuthCheckGsonBean) response;
                // On failure the bean is not passed on: the view gets false with null, so it must
                // not read response fields in that case.
                if (bean.getRetcode() == 0) {
                    getView().showAuthResult(true, bean);
                } else {
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                    getView().showAuthResult(false, null);
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        // The operator id is sent as nkAccount.
        params.put("nkAccount", opId);
        params.put("password", pwd);
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        KdImsApi.validateStock(getActivity(), listener, params);
    }

}
