/*
 * Fetches one page of product categories by type, page index and optional keyword, and maps each
 * returned entry onto a Product for the ProductListView. The listener calls the view exactly once
 * per response, even on failure, when it passes an empty list, page 1 and last set to false.
 */
package com.jalnovia.app.mvp.presenter.stockin;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.Product;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryProductCategoryGsonBean;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;
import com.jalnovia.app.mvp.module.erp.commodity.CommodityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListPresenter extends ActivityPresenter<ProductListContract.ProductListView> {

    public ProductListPresenter(AppActivity activity, ProductListContract.ProductListView view) {
        super(activity, view);
    }

    public void loadProductList(int productType, int curPageIndex, String key, boolean canHandleError) {
        HttpResponseListener productListListener = response -> {
            List<Product> products = new ArrayList<>();
            boolean last = false;
            // On a failed check these defaults reach the view: no items, page 1, not last.
            int curIndex = 1;
            if (HttpHelper.checkResponse(response)) {
                QueryProductCategoryGsonBean categoryBean = (QueryProductCategoryGsonBean) response;
                // Last page when totalPage minus pageNo is zero or below; for example totalPage 3
                // gives last true at pageNo 3 and false at pageNo 2, and totalPage 0 marks page 1
                // last.
                last = categoryBean.getTotalPage() - categoryBean.getPageNo() <= 0;
                curIndex = categoryBean.getPageNo();
                List<QueryProductCategoryGsonBean.QueryProductCategoryResVOListBean> bean = categoryBean.getQueryProductCategoryResVOList();
                if (bean != null && bean.size() > 0) {
                    for (QueryProductCategoryGsonBean.QueryProductCategoryResVOListBean productBean : bean) {
                        // Product fields are reused to carry category data: quantity holds the
                        // product type, type, level and region hold the three formatted sale
                        // prices, and scope holds the latest price.
                        Product product = new Product();
                        product.setQuantity(productType); // type
                        product.setCode(productBean.getCategoryId());
                        product.setName(productBean.getProductName());
                        product.setType(CommodityHelper.formatPrice(productBean.getJdSalePrice()));
                        product.setLevel(CommodityHelper.formatPrice(productBean.getTmSalePrice()));
                        product.setRegion(CommodityHelper.formatPrice(productBean.getSnSalePrice()));
                        product.setScope(productBean.getLatestPrice());
                        products.add(product);
                    }
                }
            }
            getView().showProductList(products, curIndex, last);
        };
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(curPageIndex));
        params.put("productType", String.valueOf(productType));
        // The keyword is sent trimmed and only when non-empty, so an empty or null key omits
        // categoryKeyword entirely.
        if (!TextUtils.isEmpty(key)) {
            params.put("categoryKeyword", key.trim());
        }
        ErpRequestApi.queryProductCategory(getActivity(), productListListener, params, canHandleError);
    }
}
