/*
 * Declares the view callbacks for the product inventory list screen: one receives a page of
 * inventory rows with its page number and last-page flag, the other receives device classes.
 */
package com.jalnovia.app.mvp.presenter.inventory;

import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryDeviceClassGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryProductInventoryGsonBean;
import com.app.jaf.view.BaseView;

import java.util.List;

/**
 * 商品列表Contract
 **/
public interface ProductInventoryContract {

    interface ProductInventoryView extends BaseView {
        void showProductInventory(List<QueryProductInventoryGsonBean.QueryInventoryDetailListBean> result, int pageNo, boolean lastPage);
        void showDeviceClasses(List<QueryDeviceClassGsonBean.DeviceClassResVOListBean> result);
    }
}
