/*
 * Requests brand pricing with fixed parameters. Only when the response passes the helper check
 * does it tell the view that loading finished; no response data reaches the view.
 */
package com.jalnovia.app.mvp.presenter.sale;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.SellPhoneApi;
import com.jalnovia.app.mvp.presenter.sale.DeviceInfoContract.DeviceInfoView;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoPresenter extends ActivityPresenter<DeviceInfoView> {

    public DeviceInfoPresenter(AppActivity activity, DeviceInfoView view) {
        super(activity, view);
    }

    public void loadDeviceInfo() {
        HttpResponseListener httpResponseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                getView().onDeviceInfoLoaded();
            }
        };
        Map<String, String> params = new HashMap<>();
        // Both values are constant, so every call sends the same request.
        params.put("fr", "3");
        params.put("deviceId", "0");
        SellPhoneApi.queryBrandPrice(getActivity(), httpResponseListener, params);
    }

}
