/*
 * Presenter that sends two market-plan requests through FukaApi for a phone number and hands their
 * outcomes to a MarketPlanContract.View2. Each method builds a fresh string map and its own
 * one-shot listener, so calls share no state and may run in any order.
 */
package com.jalnovia.app.mvp.presenter.fuka;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.FukaApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FukaQryMarketPlanInfoGsonBean;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import java.util.HashMap;
import java.util.Map;

public class FukaPlanPresenter extends ActivityPresenter<MarketPlanContract.View2> {

    public FukaPlanPresenter(AppActivity activity, MarketPlanContract.View2 view) {
        super(activity, view);
    }

    /**
     * Asks for the first page with an empty market id. The view gets showMarketPlans only when
     * HttpHelper.checkResponse passes; a failed response leaves the view untouched.
     */
    public void queryMarketPlan(String phoneNumber) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                FukaQryMarketPlanInfoGsonBean result = (FukaQryMarketPlanInfoGsonBean) response;
                getView().showMarketPlans(result);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("marketid", "");
        params.put("pageid", "1");
        FukaApi.queryMarketPlanInfo(getActivity(), listener, params);
    }

    public void checkMarketPlan(String phoneNumber, String marketid) {
        // Unlike queryMarketPlan, the view hears back on every response, as the boolean from
        // checkResponse.
        HttpResponseListener listener = response -> getView().onMarketPlanResult(HttpHelper.checkResponse(response));

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("marketid", marketid);
        FukaApi.handleFukaCard(getActivity(), listener, params);
    }
}
