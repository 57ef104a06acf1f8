/*
 * Defines the view callback for sale search results: a success flag plus the result list, which
 * can be null.
 */
package com.jalnovia.app.mvp.presenter.sale;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.SaleSearchGsonBean;

import java.util.List;

public interface SaleSearchContract {
    interface SaleSearchView extends BaseView {

        void showSaleResults(boolean isSucceed, List<SaleSearchGsonBean.JsonlistBean> list);

    }
}
