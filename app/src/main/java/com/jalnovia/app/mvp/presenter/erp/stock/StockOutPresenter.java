/*
 * Runs a two-step stock-out. loadStockOutOrder fetches an order, stores it in StockOutOrderCache
 * and tells the view. submitStockOut later reads that cached order, flattens its products into
 * StockOutBean rows and posts them with ErpRequestApi.stockOut. The cache is the state shared by
 * the two calls, so a load must come first.
 */
package com.jalnovia.app.mvp.presenter.erp.stock;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;
import com.jalnovia.app.mvp.module.erp.stockout.StockOutOrderCache;
import com.jalnovia.app.mvp.util.InputValidator;
import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import com.jalnovia.app.mvp.model.bean.gsonbean.StockOutBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockOutOrderGsonBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出库信息 - Presenter层
 */

public class StockOutPresenter extends ActivityPresenter<StockOutContract.StockOutView> {

    public StockOutPresenter(AppActivity activity, StockOutContract.StockOutView stockOutView) {
        super(activity, stockOutView);
    }

    /** 加载出库单*/
    public void loadStockOutOrder(String orderNo) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                StockOutOrderCache.saveOrder((QueryStockOutOrderGsonBean) response);
            } else {
                // An empty bean replaces the cached order, so a failed load never leaves an
                // earlier order behind to be submitted.
                StockOutOrderCache.saveOrder(new QueryStockOutOrderGsonBean());
            }
            // Runs on both branches and carries no success flag; the view learns the outcome only
            // from the cached order.
            getView().onOrderLoaded();
        };
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderNo);
        ErpRequestApi.queryStockOutOrder(getActivity(), listener, params);
    }

    /** 商品出库*/
    public void submitStockOut() {
        // The view's result is exactly the verdict of checkResponse, with no further inspection of
        // the body here.
        HttpResponseListener listener = response -> getView()
                .showResult(HttpHelper.checkResponse(response));

        QueryStockOutOrderGsonBean orderInfo = StockOutOrderCache.getCachedOrder();
        Map<String, String> params = new HashMap<>();
        params.put("outBizNo", orderInfo.getOutBizNo());
        params.put("customerName", orderInfo.getCustomerName());
        params.put("customerLinktel", orderInfo.getCustomerLinktel());
        params.put("remark", orderInfo.getRemark());

        int type;
        List<StockOutBean> outboundList = new ArrayList<>();
        // Type 1 products expand to one row per IMEI, type 2 products become a single row with the
        // product count, and other types are skipped. Example: a type-1 product with 3 IMEIs and a
        // type-2 product with count 5 give 4 rows.
        for (QueryStockOutOrderGsonBean.StockOutProductListBean product : orderInfo.getStockOutProductList()) {
            type = product.getProdType();
            if (type == 1) { //按IMEI逐个出库
                for (String imei : product.getImeiBeanList()) {
                    StockOutBean stockOutBean = new StockOutBean(
                            type, product.getCategoryId(), product.getFullName(), 1);//1：每个IMEI数量为1
                    stockOutBean.setImei(imei);
                    stockOutBean.setOutboundPrice(product.getSellPrice());
                    outboundList.add(stockOutBean);
                }
            } else if (type == 2) { //按数量出库
                StockOutBean stockOutBean = new StockOutBean(
                        type, product.getCategoryId(), product.getFullName(), product.getCount());
                stockOutBean.setOutboundPrice(product.getSellPrice());
                outboundList.add(stockOutBean);
            }
        }
        Gson gson = new Gson();
        // The rows travel as one JSON string parameter, stockOutDetailsJson, alongside the header
        // fields.
        params.put("stockOutDetailsJson", gson.toJson(outboundList));
        Logger2.debug(InputValidator.mapToString(params));
        ErpRequestApi.stockOut(getActivity(), listener, params);
    }
}
