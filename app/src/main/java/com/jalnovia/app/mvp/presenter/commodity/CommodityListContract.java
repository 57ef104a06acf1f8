/*
 * Declares the callbacks the commodity list presenter uses to hand back paged product results, the
 * suggested price after a shelf change, and the accessory class list.
 */
package com.jalnovia.app.mvp.presenter.commodity;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageNewGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryDeviceClassGsonBean;

import java.util.List;

/**
 * 手机商品和配件商品查询接口类
 */

public interface CommodityListContract {
    interface View2 extends BaseView {
        /**
         * 显示所查询的商品信息
         */
        void showCommodityPage(QueryCommodityManageGsonBean responseBody, int nextPageNo, boolean lastPage);

        /**
         * Counterpart of showCommodityPage for keyword searches. On a failed request the presenter
         * passes an empty bean, -1 and false. Otherwise lastPage is true once pageNo has reached
         * totalPage.
         */
        void showNewCommodityPage(QueryCommodityManageNewGsonBean responseBody, int nextPageNo, boolean lastPage);

        /**
         * 显示商品的建议单价
         */
        void showSuggestPrice(String shelfState, String suggestUnitPrice, boolean isBatch);

        /**
         * 显示配件分类信息
         */
        void showDeviceClasses(List<QueryDeviceClassGsonBean.DeviceClassResVOListBean> deviceClassList);
    }
}
