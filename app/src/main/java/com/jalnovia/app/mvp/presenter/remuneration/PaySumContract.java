/*
 * Callbacks for the pay-sum screen, one per query the presenter runs: by way, by ltype group and
 * by optype. Each receives the row list, or null when a query yields no rows.
 */
package com.jalnovia.app.mvp.presenter.remuneration;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshLtypePaySumGroupGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshPaySumForOptypeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryHshWayPaySumGsonBean;

import java.util.List;

public interface PaySumContract {
    interface PaySumView extends BaseView {

        void showWayPaySum(List<QueryHshWayPaySumGsonBean.TservinfovalueBean> tservinfovalue);

        void showLtypePaySumGroup(List<HshLtypePaySumGroupGsonBean.TservinfovalueBean> tservinfovalue);

        void showOptypePaySum(List<HshPaySumForOptypeGsonBean.TservinfovalueBean> tservinfovalue);
    }
}
