package com.jalnovia.app.mvp.presenter.groupdiscount;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

/**
 * 批量可优惠方案查询 - view接口
 */

public interface GroupDiscountContract {
    /** 可优惠方案信息*/
    interface GroupDiscountView extends BaseView {
        /** 批量可优惠方案查询*/
        void showGroupDiscounts(List<QueryParam> groupDiscountList);
    }
}
