/*
 * Sends a password change for a mobile number and reacts to the server's answer. changePassword
 * builds the request parameters and passes them, with a listener, to ChangePswProdRequests. The
 * listener hides loading in both outcomes. It opens CardTipActivity with the response only when
 * HttpHelper.checkResponse accepts it.
 */
package com.jalnovia.app.mvp.presenter.cardactivate;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ChangePswProdRequests;
import com.jalnovia.app.mvp.module.opencard.cardactivate.CardTipActivity;

import java.util.HashMap;
import java.util.Map;

public class PasswordPresenter extends ActivityPresenter<PasswordContract.PasswordView> {
    public PasswordPresenter(AppActivity context, PasswordContract.PasswordView view) {
        super(context, view);
    }

    public void changePassword(String mobileNo, String oldPsw, String newPsw, String confirmPsw) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                getView().hideLoading();
                CardTipActivity.start(getActivity(), response);
            } else {
                getView().hideLoading();
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("mobileno", mobileNo);
        params.put("oldpsw", oldPsw);
        params.put("newpsw", newPsw);
        params.put("comfirm", confirmPsw);
        // isSecCardModel is fixed to "0" on every call from this method; callers cannot change it.
        params.put("isSecCardModel", "0");
        ChangePswProdRequests.changePassword(getActivity(), listener, params);
    }
}
