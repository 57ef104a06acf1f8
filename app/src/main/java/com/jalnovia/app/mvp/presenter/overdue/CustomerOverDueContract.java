/*
 * Declares the view callback that CustomerOverDuePresenter calls with a non-empty list of
 * overdue-fee entries.
 */
package com.jalnovia.app.mvp.presenter.overdue;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.sensebusiness.CustomerOverDueGsonBean;

import java.util.List;

public interface CustomerOverDueContract {

    interface View2 extends BaseView {

        //显示欠费信息
        void showInfolist(List<CustomerOverDueGsonBean.InfolistBean> infolist);
    }
}
