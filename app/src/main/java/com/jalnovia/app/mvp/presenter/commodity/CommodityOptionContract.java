/*
 * Declares the single callback through which the option presenter shows one level of brand, model,
 * storage, color or accessory-class choices, with a flag that closes all levels and starts over.
 */
package com.jalnovia.app.mvp.presenter.commodity;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

public interface CommodityOptionContract {
    /**
     * 商品查询条件的接口
     */
    interface View2 extends BaseView {
        /**
         * 创建商品三级联动画面
         *
         * @param queryParamList 商品品牌、型号、配置
         * @param start          是否全部关闭，重新开始
         */
        void showOptions(List<QueryParam> queryParamList, boolean start);
    }

}
