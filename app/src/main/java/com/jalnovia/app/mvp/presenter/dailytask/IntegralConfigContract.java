/*
 * View callback that IntegralConfigPresenter calls with the upper-limit text and a non-empty list
 * of integral configs.
 */
package com.jalnovia.app.mvp.presenter.dailytask;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryIntegralGsonBean;

import java.util.List;

/**
 * 积分任务
 */

public interface IntegralConfigContract {
    interface IntegralConfigView extends BaseView {
        void showIntegralConfigs(String upperLimit, List<QueryIntegralGsonBean.IntegralConfigListBean> integralConfigList);
    }
}
