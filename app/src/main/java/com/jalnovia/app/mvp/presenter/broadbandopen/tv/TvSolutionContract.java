/*
 * Defines the callback that delivers the marketing solution list to the screen, or null when there
 * is nothing to show.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.tv;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean;

import java.util.List;

public interface TvSolutionContract {

    interface TvSolutionView extends BaseView {

        void showSolutions(List<QueryMarketingSolutionsGsonBean.SolutionResponeBean.SolutionListBean> soluList);

    }

}
