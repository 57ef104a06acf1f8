/*
 * Declares the single view callback for the product detail screen, which receives display rows,
 * the raw response bean, the page number and whether that page is the last one.
 */
package com.jalnovia.app.mvp.presenter.inventory;

import com.jalnovia.app.mvp.model.bean.ServiceInfo;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryProductInventoryDetailGsonBean;
import com.app.jaf.view.BaseView;

import java.util.List;

/**
 * 商品详细信息Contract
 **/
public interface ProductInventoryDetailContract {

    interface ProductInventoryDetailView extends BaseView {
        void showProductInventoryDetail(List<ServiceInfo> result,QueryProductInventoryDetailGsonBean bean, int pageNo, boolean lastPage);
    }
}
