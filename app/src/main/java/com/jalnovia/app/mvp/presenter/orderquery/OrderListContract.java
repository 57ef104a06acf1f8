/*
 * Declares the view contract that receives one page of order list entries from OrderListPresenter.
 */
package com.jalnovia.app.mvp.presenter.orderquery;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryOrdersGsonBean;

import java.util.List;

public interface OrderListContract {
    interface OrderListView extends BaseView {
        void showOrders(List<QueryOrdersGsonBean.OrderResponeBean.OrderListBean> list);
    }
}
