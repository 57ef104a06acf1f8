/*
 * Submits a new commodity for shelving and reports the created category ID to the view. submit
 * copies the brand, model, storage, color, image and category fields of a SubmitCommodityGsonBean
 * into a string map and posts it through ErpRequestApi.addInventoryProduct. The listener calls
 * showSubmitted once HttpHelper accepts a non-null reply.
 */
package com.jalnovia.app.mvp.presenter.commodity;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityConfigGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.SubmitCommodityGsonBean;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;
import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品上架功能的逻辑处理器
 */

public class CommoditySubmitPresenter extends ActivityPresenter<CommoditySubmitContract.View2> {

    public CommoditySubmitPresenter(AppActivity activity, CommoditySubmitContract.View2 view) {
        super(activity, view);
    }

    public void submit(SubmitCommodityGsonBean gsonBean) {
        // Read before the request is sent, so the listener returns the submitted bean's product
        // type alongside the categoryId taken from the reply.
        final String productType = gsonBean.getProductType();
        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) {
                return;
            }

            QueryCommodityConfigGsonBean responseBody = (QueryCommodityConfigGsonBean) response;
            if (responseBody == null) {
                return;
            }
            // A response rejected by HttpHelper, or a null body, returns before this point, so
            // showSubmitted runs only for a usable reply.
            getView().showSubmitted(responseBody.getCategoryId(), productType);

        };

        Map<String, String> parameteres = new HashMap<>();
        parameteres.put("brandId", gsonBean.getBrandId());
        parameteres.put("brandName", gsonBean.getBrandName());
        parameteres.put("productType", gsonBean.getProductType());
        parameteres.put("productName", gsonBean.getProductName());
        parameteres.put("modelName", gsonBean.getModelName());
        parameteres.put("modelId", gsonBean.getModelId());
        parameteres.put("storageSize", gsonBean.getStorageSize());
        parameteres.put("color", gsonBean.getColor());
        // The value of getImageFile travels under the key imageA, not under a name matching the
        // getter.
        parameteres.put("imageA", gsonBean.getImageFile());
        parameteres.put("publicCategoryId", gsonBean.getPublicCategoryId());
        //提交新商品上架申请
        ErpRequestApi.addInventoryProduct(getActivity(), listener, parameteres, true);
    }

}
