/*
 * Loads the affiliate card plans available for a main number and adds an affiliate number with a
 * chosen plan. Both methods fill a parameter map, call FukaApi with a lambda listener and reach
 * the view only when checkResponse accepts the response. The plan bean is passed to the view
 * whole, and the view is told nothing when a request fails.
 */
package com.jalnovia.app.mvp.presenter.fuka;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.FukaApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2GetAffiliateCardBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Fuka affiliate card management
 */
public class AffiliateCardPresenter extends ActivityPresenter<AffiliateCardContract.View2> {

    public AffiliateCardPresenter(AppActivity activity, AffiliateCardContract.View2 view) {
        super(activity, view);
    }

    /**
     * Query affiliate card plans, keyed by branch.
     */
    public void loadAffiliateCards(String mobileNumber) {
        HttpResponseListener onResponse = response -> {
            if (HttpHelper.checkResponse(response)) {
                FuKa2GetAffiliateCardBean gsonBean = (FuKa2GetAffiliateCardBean) response;
                // The list must be present; an empty plan list shows a toast instead of calling
                // the view.
                if (gsonBean.getAffiliateTypes().size() > 0) {
                    getView().showAffiliateCards(gsonBean);
                } else {
                    ToastHelper.getInstance().showLong("后台副卡套餐未添加");
                }
            }
        };

        Map<String, String> params = new HashMap<String, String>();
        // The main mobile number is sent under the key "branch".
        params.put("branch", mobileNumber);
        FukaApi.getAffiliateCard(getActivity(), onResponse, params);
    }

    /**
     * Add an affiliate card number with the chosen plan to a main number.
     */
    public void addAffiliateCard(String mobileNumber, String cardNumber, String planId) {
        HttpResponseListener onResponse = response -> {
            if (HttpHelper.checkResponse(response)) {
                // Only success is reported; on failure the view receives no callback.
                getView().onAffiliateAdded();
            }
        };

        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobileNumber);
        // The affiliate number goes under "submobile" and the chosen plan under "planid".
        params.put("submobile", cardNumber);
        params.put("planid", planId);
        FukaApi.chargeBusiness(getActivity(), onResponse, params);
    }
}
