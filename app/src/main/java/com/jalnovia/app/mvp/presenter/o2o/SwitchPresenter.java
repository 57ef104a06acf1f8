/*
 * Asks the server whether the store exists for the phone O2O switch and passes the answer to the
 * SwitchView as a single boolean. The request carries no parameters.
 */
package com.jalnovia.app.mvp.presenter.o2o;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.O2OSwitchGsonBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for SwitchContract
 */
public class SwitchPresenter extends ActivityPresenter<SwitchContract.SwitchView> {

    public SwitchPresenter(AppActivity appActivity, SwitchContract.SwitchView switchView) {
        super(appActivity, switchView);
    }

    /**
     * 手机o2o开关
     */
    public void queryO2oSwitch() {
        HttpResponseListener listener = response -> {
            // Defaults to false, so a response that fails checkResponse still updates the view, as
            // closed. Open requires isExist to be exactly 1.
            boolean isOpen = false;
            if (HttpHelper.checkResponse(response, false)) {
                O2OSwitchGsonBean bean = (O2OSwitchGsonBean) response;
                isOpen = bean.getIsExist() == 1;
            }
            getView().showSwitchState(isOpen);
        };
        Map<String, String> params = new HashMap<>();
        ApiRequests.isStoreExist(getActivity(), listener, params);
    }
}
