/*
 * Requests right auth and account information for a mobile number and passes the resulting bean to
 * the view. The listener filters with isValidResponse(response, false) and then branches: a null
 * bean goes to the view as null, retcode 0 passes the bean on, and any other code shows the server
 * message.
 */
package com.jalnovia.app.mvp.presenter.fuka;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.FukaApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FukaAuthAndQueryInfoGsonBean;

/**
 * Fuka right auth and information query
 */
public class AuthInfoPresenter extends ActivityPresenter<AuthInfoContract.View2> {

    public AuthInfoPresenter(AppActivity activity, AuthInfoContract.View2 view) {
        super(activity, view);
    }

    /**
     * Query right auth and information.
     */
    public void loadAuthInfo(String mobileNumber) {
        HttpResponseListener onResponse = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                FukaAuthAndQueryInfoGsonBean gsonBean = (FukaAuthAndQueryInfoGsonBean) response;
                // The view gets null here, so showAuthInfo must accept null.
                if (gsonBean == null) {
                    getView().showAuthInfo(null);
                    return;
                }
                if (gsonBean.getRetcode() == 0) {
                    getView().showAuthInfo(gsonBean);
                } else {
                    // On a nonzero code the view is not called, so it keeps its previous state.
                    ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
                }
            }
        };

        // The mobile number is passed directly rather than in a parameter map.
        FukaApi.rightAuthAndQueryInformation(getActivity(), onResponse, mobileNumber);
    }
}
