/*
 * Groups two callbacks: ProductInfoView shows a ProductDetail, while CountView, which is not a
 * BaseView, only receives a changed count.
 */
package com.jalnovia.app.mvp.presenter.flowmanager;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.ProductDetail;

public interface ProductContract {
    //商品信息页面的view视图，实现此接口
    interface ProductInfoView extends BaseView {
        /** 显示商品信息*/
        void showProductInfo(ProductDetail productDetail);
    }

    interface CountView {
        //商品数量发生变化
        void onCountChanged(int count);
    }
}
