/*
 * Declares the callback that receives one page of products with its page number and last-page
 * flag.
 */
package com.jalnovia.app.mvp.presenter.stockin;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.Product;

import java.util.List;

public interface ProductListContract {
    interface ProductListView extends BaseView {
        void showProductList(List<Product> products, int pageNo, boolean isLastPage);
    }
}
