/*
 * Declares the single callback through which NumberPackagePresenter delivers a non-empty list of
 * package entries for one number category.
 */
package com.jalnovia.app.mvp.presenter.number;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberPackageGsonBean;

import java.util.List;

/**
 * 套餐选择列表
 */
public interface NumberPackageContract
{
    interface NumberPackageView extends BaseView
    {
        void showPackages(List<NumberPackageGsonBean.ItemListBean.BusinessinfoBean> list);
    }
}
