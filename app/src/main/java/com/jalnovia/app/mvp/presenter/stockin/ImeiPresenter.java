/*
 * Sends an IMEI number to the server for checking and reports the outcome to the ImeiView.
 */
package com.jalnovia.app.mvp.presenter.stockin;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;

import java.util.HashMap;
import java.util.Map;

public class ImeiPresenter extends ActivityPresenter<ImeiContract.ImeiView> {

    public ImeiPresenter(AppActivity activity, ImeiContract.ImeiView view) {
        super(activity, view);
    }

    public void verifyImei(String imeiNo) {
        // The outcome is just HttpHelper.checkResponse on the reply, and the original imeiNo is
        // echoed back so the view knows which number the result belongs to.
        HttpResponseListener imeiListener = response -> getView().showImeiResult(HttpHelper.checkResponse(response),imeiNo);
        Map<String, String> params = new HashMap<>();
        params.put("imeiNo",imeiNo);
        ErpRequestApi.checkMobileByImeiNo(getActivity(), imeiListener, params);
    }
}
