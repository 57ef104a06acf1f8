package com.jalnovia.app.mvp.presenter.erp.stock;

import com.app.jaf.view.BaseView;

/**
 * 出库信息 - 视图接口
 */

public interface StockOutContract {
    //出库页面的view视图，实现此接口
    interface StockOutView extends BaseView {
        /** 显示出库结果*/
        void showResult(boolean result);

        /** 出库单据装载完毕*/
        void onOrderLoaded();
    }
}
