/*
 * Declares the callbacks that NumberSelectPresenter drives: show a locked number with its
 * discount, report whether saving the order succeeded, and clear the held number after a release.
 */
package com.jalnovia.app.mvp.presenter.number;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberListGsonBean;

/**
 * 号码详情数据接口类
 */
public interface NumberDetailContract
{
    interface NumberDetailView extends BaseView
    {
        void showNumberDetail(NumberListGsonBean.NumberlistBean.ServnuminfoBean bean, NumberDetailGsonBean.DiscountBean discountBean);

        void showOrderResult(boolean success);

        void clearSelectedNumber();
    }
}
