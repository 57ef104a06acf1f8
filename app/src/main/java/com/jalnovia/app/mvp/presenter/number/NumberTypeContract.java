/*
 * Declares the single callback through which NumberTypePresenter delivers the list of number
 * categories.
 */
package com.jalnovia.app.mvp.presenter.number;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberTypeGsonBean;

import java.util.List;

/**
 * 号码类型列表
 */
public interface NumberTypeContract
{
    interface NumberTypeView extends BaseView
    {
        void showNumberTypes(List<NumberTypeGsonBean.ItemlistBean> list);
    }
}
