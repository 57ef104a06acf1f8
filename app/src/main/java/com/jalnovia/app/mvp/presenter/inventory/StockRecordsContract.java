/*
 * Single view callback for the stock record list, receiving flattened bill rows with the page
 * number and last-page flag.
 */
package com.jalnovia.app.mvp.presenter.inventory;

import com.jalnovia.app.mvp.model.bean.BillInfo2;
import com.app.jaf.view.BaseView;

import java.util.List;

/**
 * 出入库记录Contract
 **/
public interface StockRecordsContract {

    interface StockRecordsView extends BaseView {
        void showStockRecords(List<BillInfo2> result, int pageNo, boolean lastPage);
    }
}
