/*
 * Declares the view callbacks for market plans: the plan info bean to display and a boolean result
 * of acting on a plan.
 */
package com.jalnovia.app.mvp.presenter.fuka;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FukaQryMarketPlanInfoGsonBean;

public interface MarketPlanContract {
    interface View2 extends BaseView {
        void showMarketPlans(FukaQryMarketPlanInfoGsonBean gsonBean);

        void onMarketPlanResult(boolean success);
    }
}
