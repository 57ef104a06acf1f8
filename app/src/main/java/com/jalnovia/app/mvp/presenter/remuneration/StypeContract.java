/*
 * Declares the view callback that receives per-stype pay-sum rows for a month, or null when none
 * arrive.
 */
package com.jalnovia.app.mvp.presenter.remuneration;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshPaySumForStypeGsonBean;

import java.util.List;

public interface StypeContract {
    interface StypeView extends BaseView {

        void showStypeSum(List<HshPaySumForStypeGsonBean.TservinfovalueBean> tservinfovalue);
    }
}
