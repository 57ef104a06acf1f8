/*
 * Checks whether the logged-in operator is online and passes the status and a notice to the view.
 * checkOnline reloads the saved TokenLoginBean from PreferenceStore on every call, so each request
 * carries the token stored most recently.
 */
package com.jalnovia.app.mvp.presenter.login2;

import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.LoginApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.LoginOnLineGsonBean;

import java.util.HashMap;
import java.util.Map;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

public class OnlineCheckPresenter extends ActivityPresenter<OnlineCheckContract.OnlineCheckView> {

    public OnlineCheckPresenter(AppActivity activity, OnlineCheckContract.OnlineCheckView mvpView) {
        super(activity, mvpView);
    }

    public void checkOnline() {
        TokenLoginBean loginBean = (TokenLoginBean) PreferenceStore.getInstance().getBean(
                "BEAN", "TokenLoginBean", TokenLoginBean.class);

        HttpResponseListener callback = response -> {
            // Only replies that HttpHelper.checkResponse accepts are handled. Online means
            // onlineStatus equals the string 1. A null or any other value reports offline and
            // shows retmsg instead of the notice.
            if (HttpHelper.checkResponse(response, false)) {
                LoginOnLineGsonBean onLineGsonBean = (LoginOnLineGsonBean) response;
                if (onLineGsonBean != null) {
                    if (onLineGsonBean.getOnlineStatus() != null && onLineGsonBean.getOnlineStatus().equals("1")) {
                        getView().showOnlineStatus(true, onLineGsonBean.getOnlineNotice());
                    } else {
                        getView().showOnlineStatus(false, onLineGsonBean.getRetmsg());
                    }
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        // This requires a saved TokenLoginBean, because the bean loaded above is dereferenced
        // here.
        params.put("token", loginBean.getOperatorToken());

        LoginApi.getStatusAndNotice(getActivity(), callback, params);
    }
}
