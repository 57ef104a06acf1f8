/*
 * Declares the view callback that shows plan entries as a flat list of QueryParam rows.
 */
package com.jalnovia.app.mvp.presenter.selfphone.plan;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

public interface PlanListContract {

    interface PlanListView extends BaseView {

        void showPlanList(List<QueryParam> paramList);
    }
}
