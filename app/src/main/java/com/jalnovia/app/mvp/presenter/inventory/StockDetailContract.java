/*
 * View callbacks for a stock-in or stock-out record detail screen: a summary string array for the
 * first page, then pages of detail rows.
 */
package com.jalnovia.app.mvp.presenter.inventory;

import com.jalnovia.app.mvp.model.bean.PlanInfo;
import com.app.jaf.view.BaseView;

import java.util.List;

/**
 * 出入库记录详细信息Contract
 **/
public interface StockDetailContract {

    interface StockDetailView extends BaseView {
        void showStockSummary(String[] data);
        void showStockDetails(List<PlanInfo> result, int pageNo, boolean lastPage);
    }
}
