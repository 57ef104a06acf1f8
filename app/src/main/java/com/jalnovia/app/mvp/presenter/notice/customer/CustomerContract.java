/*
 * Declares the single callback through which the sorted client list, or null when there are none,
 * reaches the customer screen.
 */
package com.jalnovia.app.mvp.presenter.notice.customer;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.ConsumerGsonBean;

import java.util.List;

public interface CustomerContract {

    interface CustomerView extends BaseView {
        void showClients(List<ConsumerGsonBean.ClientListBean> clients);
    }

}
