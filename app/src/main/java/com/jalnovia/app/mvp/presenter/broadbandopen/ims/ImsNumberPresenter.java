/*
 * Handles choosing an IMS phone number: loading candidate numbers with their solutions, reserving
 * one, and releasing one. Reserve and release share one lock endpoint. They differ only in which
 * of pickTelnum and unpickTelnum carries a number while the other is null. Only loading and
 * reserving report to the view; a release is sent without handling its reply.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.ims;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdImsApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsChooseNumGsonBean;

import java.util.HashMap;
import java.util.Map;

public class ImsNumberPresenter extends ActivityPresenter<ImsNumberContract.ContractView> {

    public ImsNumberPresenter(AppActivity activity, ImsNumberContract.ContractView view) {
        super(activity, view);
    }

    public void loadNumbers(AddTvImsBean bean) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                TvImsChooseNumGsonBean bean1 = (TvImsChooseNumGsonBean) response;
                if (bean1.getRetcode() == 0) {
                    // Both lists must be present. If either is null on success, the view is not
                    // called and no message is shown.
                    if (bean1.getImsSolutionList() != null && bean1.getNumberList() != null) {
                        getView().showNumbers(bean1.getNumberList(), bean1.getImsSolutionList());
                    }
                } else {
                    // A non-zero retcode only toasts the server message; the view gets no
                    // callback.
                    ToastHelper.getInstance().showLong(bean1.getRetmsg());
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("servNumber", bean.getServNumber());
        params.put("kdType", bean.getKd_type());
        // The business flag is added only when the bean's value is exactly "1". Otherwise the key
        // is left out entirely rather than sent with another value.
        if (bean.getIsBusiness().equals("1")) {
            params.put("isbusiness", "1");
        }
        KdImsApi.chooseNumber(getActivity(), listener, params);
    }

    public void pickNumber(String servNumber, String number) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                BaseNullGsonBean bean = (BaseNullGsonBean) response;
                if (bean.getRetcode() == 0) {
                    getView().showPickResult(true);
                } else {
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                    getView().showPickResult(false);
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("servNumber", servNumber);
        params.put("pickTelnum", number);
        // A null unpickTelnum marks this call as a reservation.
        params.put("unpickTelnum", null);
        KdImsApi.lockNumber(getActivity(), listener, params);
    }

    public void unpickNumber(String servNumber, String telnum) {
        // the result of releasing a number is not used
        HttpResponseListener listener = response -> {

        };

        Map<String, String> params = new HashMap<>();
        params.put("servNumber", servNumber);
        // Here the roles swap: pickTelnum is null and the number to release goes in unpickTelnum.
        params.put("pickTelnum", null);
        params.put("unpickTelnum", telnum);
        KdImsApi.lockNumber(getActivity(), listener, params);
    }

}
