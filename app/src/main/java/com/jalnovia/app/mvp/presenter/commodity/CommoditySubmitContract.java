package com.jalnovia.app.mvp.presenter.commodity;

import com.app.jaf.mvp.BaseView;

/**
 * 商品上架的接口契约类
 */

public interface CommoditySubmitContract {
    /**
     * showSubmitted is called only after the response passes checkResponse and has a non-null
     * body.
     */
    interface View2 extends BaseView {
        /**
         * 上架完成之后的处理
         *
         * @param categoryId  商品的产商品编号
         * @param productType 商品的产品类型
         */
        public void showSubmitted(String categoryId, String productType);

    }
}
