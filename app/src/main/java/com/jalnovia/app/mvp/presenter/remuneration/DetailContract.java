/*
 * Declares the view callback that receives per-stype detail pay-sum rows, or null when there are
 * none.
 */
package com.jalnovia.app.mvp.presenter.remuneration;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshDetailPaySumForStypeGsonBean;

import java.util.List;

public interface DetailContract {
    interface DetailView extends BaseView {

        void showDetailSum(List<HshDetailPaySumForStypeGsonBean.TservinfovalueBean> tservinfovalue);
    }
}
