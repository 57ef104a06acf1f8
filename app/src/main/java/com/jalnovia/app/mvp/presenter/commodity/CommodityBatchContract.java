/*
 * Declares the view callback that the batch shelf presenter calls once a batch request has
 * succeeded.
 */
package com.jalnovia.app.mvp.presenter.commodity;

import com.app.jaf.mvp.BaseView;

/**
 * 商品的批量上下架接口的契约类
 */

public interface CommodityBatchContract {
    interface View2 extends BaseView {
        /**
         * 手机上下架状态更新的回调函数
         */
        void showUpdated();
    }
}
