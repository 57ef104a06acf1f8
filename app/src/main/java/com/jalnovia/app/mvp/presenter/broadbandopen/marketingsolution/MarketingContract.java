/*
 * Declares the view callbacks for the marketing-plan step of account opening. These are a paged
 * solution list with flags for whether any solutions exist and whether another page follows, a
 * flat solution list, and two notifications that the other fees and the broadband account have
 * loaded.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.marketingsolution;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2;

import java.util.List;

public interface MarketingContract {

    /**
     * 开户一--营销方案界面接口
     */
    interface MarketingView extends BaseView {
        void showMarketingSolutions(int code,
                                    String msg,
                                    String retCode,
                                    boolean hasSolution,
                                    boolean hasNextPage,
                                    List<QueryMarketingSolutionsGsonBean.SolutionResponeBean.SolutionListBean> list);
        void showSolutionList(List<QueryMarketingSolutionsGsonBean2.SolutionResponeBean> list);
        void onOtherFeesLoaded();
        void onAccountLoaded();
    }
}
