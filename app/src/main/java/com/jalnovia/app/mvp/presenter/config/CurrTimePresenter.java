/*
 * Fetches the current time from the server and passes it to the view as a string. A reply that
 * passes the response check but carries an empty time shows a toast instead, so the view never
 * receives an empty or null value.
 */
package com.jalnovia.app.mvp.presenter.config;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.LoginApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.CurrTimeGsonBean;

/**
 * 获取当前时间
 */

public class CurrTimePresenter extends ActivityPresenter<CurrTimeContract.CurrTimeView> {

    public CurrTimePresenter(AppActivity activity, CurrTimeContract.CurrTimeView view) {
        super(activity, view);
    }

    public void loadCurrTime() {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                CurrTimeGsonBean bean = (CurrTimeGsonBean) response;
                String currTime = bean.getCurrtime();
                // TextUtils.isEmpty treats both null and "" as empty.
                if (TextUtils.isEmpty(currTime)) {
                    ToastHelper.getInstance().showLong("获取服务器时间失败");
                } else {
                    getView().showCurrTime(currTime);
                }
            }
        };
        // The request takes no parameters, only the activity and the listener.
        LoginApi.getCurrentTime(getActivity(), listener);
    }

}
