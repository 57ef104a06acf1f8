/*
 * Declares the view callbacks for the package step. One receives the offered solutions, and the
 * other receives the summed extra fees as text.
 */
package com.jalnovia.app.mvp.presenter.broadband;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2;

import java.util.List;

public interface MarketingSolutionContract {

    interface MarketingSolutionView extends BaseView {

        void showSolutions(List<QueryMarketingSolutionsGsonBean2.SolutionResponeBean> solutions);

        void showOtherFees(String totalFees);

    }

}
