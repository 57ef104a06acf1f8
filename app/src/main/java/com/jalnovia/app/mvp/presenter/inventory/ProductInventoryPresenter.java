/*
 * Loads paged product inventory and the device class list for the inventory screen and forwards
 * both results to the view. loadProductInventory answers the view on every response, while
 * loadDeviceClasses answers only on success.
 */
package com.jalnovia.app.mvp.presenter.inventory;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryDeviceClassGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryProductInventoryGsonBean;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表Presenter
 **/
public class ProductInventoryPresenter extends ActivityPresenter<ProductInventoryContract.ProductInventoryView> {

    public ProductInventoryPresenter(AppActivity activity, ProductInventoryContract.ProductInventoryView view) {
        super(activity, view);
    }

    public void loadProductInventory(int productType, final String productName, String deviceClass, final int pageNo, boolean isShowProgress) {
        //请求回调
        HttpResponseListener listener = response -> {
            // Defaults reported when the check fails: an empty list with page -1 and lastPage
            // false.
            int responsePage = -1;
            boolean lastPage = false;
            if (HttpHelper.checkResponse(response)) {
                QueryProductInventoryGsonBean bean = (QueryProductInventoryGsonBean) response;
                List<QueryProductInventoryGsonBean.QueryInventoryDetailListBean> productInventory = bean.getQueryInventoryDetailList();
                lastPage = bean.getTotalPage() - bean.getPageNo() <= 0;
                responsePage = bean.getPageNo();
                // A successful response without a list falls through to the empty-list call but
                // keeps the real page and lastPage values.
                if (productInventory != null) {
                    getView().showProductInventory(productInventory, responsePage, lastPage);
                    return;
                }
            }
            getView().showProductInventory(new ArrayList<>(), responsePage, lastPage);
        };
        Map<String, String> params = new HashMap<>();
        params.put("productType", String.valueOf(productType));
        params.put("pageNo", String.valueOf(pageNo));
        // fullName is put even when productName is null or empty.
        params.put("fullName", productName);
        // classId filters by device class and is sent only for product type 2 with a non-empty
        // class.
        if (2 == productType && !TextUtils.isEmpty(deviceClass)) {
            params.put("classId", deviceClass);
        }
        ErpRequestApi.queryProductInventory(getActivity(), listener, params, isShowProgress);
    }

    public void loadDeviceClasses() {
        //请求回调
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                QueryDeviceClassGsonBean bean = (QueryDeviceClassGsonBean) response;
                // No view call happens when the check fails.
                getView().showDeviceClasses(bean.getDeviceClassResVOList());
            }
        };
        // The device class query takes no parameters, so the map is passed empty.
        HashMap<String, String> params = new HashMap<>();
        ErpRequestApi.queryDeviceClass(getActivity(), listener, params);
    }
}
