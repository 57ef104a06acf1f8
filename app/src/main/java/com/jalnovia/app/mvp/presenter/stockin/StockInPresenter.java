/*
 * Checks a receive code and submits the cached stock-in goods. submitStockIn reads supplier
 * details and the receive code from the STOCK_NAME preference group, expands the products from
 * StockInCache into StockInBean lines, serializes them to JSON and posts the whole map; both calls
 * report to the view only whether HttpHelper.checkResponse passed.
 */
package com.jalnovia.app.mvp.presenter.stockin;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.Product;
import com.jalnovia.app.mvp.model.bean.gsonbean.StockInBean;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;
import com.jalnovia.app.mvp.module.erp.stockin.StockInCache;
import com.google.gson.Gson;
import com.taltavik.agent.android.instrumentation.GsonInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockInPresenter extends ActivityPresenter<StockInContract.StockInView> {

    public StockInPresenter(AppActivity activity, StockInContract.StockInView view) {
        super(activity, view);
    }

    /**
     * check the receive code and report the result to the view
     *
     * @param recvCode remindId
     */
    public void checkRecvCode(String recvCode) {
        HttpResponseListener checkRecvCodeListener = response -> getView().showRecvCodeResult(HttpHelper.checkResponse(response));
        Map<String, String> params = new HashMap<>();
        params.put("recvCode",recvCode);
        ErpRequestApi.updateRecv(getActivity(), checkRecvCodeListener, params);
    }

    /**
     * submit the cached goods as a stock-in request
     *
     * @param isAll whether all items are online
     */
    public void submitStockIn(boolean isAll) {
        HttpResponseListener submitListener = response -> getView().showSubmitResult(HttpHelper.checkResponse(response));
        Map<String, String> params = new HashMap<>();
        params.put("supplier", PreferenceStore.getInstance().getString("STOCK_NAME", "STOCK_IN_NAME"));
        params.put("supplierLeader", PreferenceStore.getInstance().getString("STOCK_NAME", "STOCK_IN_MAN"));
        params.put("supplierLeaderMobile", PreferenceStore.getInstance().getString("STOCK_NAME", "STOCK_IN_TEL"));
        // Booleans are sent as the strings 1 and 0, both for isB2b here and for isAllOnline below.
        params.put("isB2b", PreferenceStore.getInstance().getBoolean("STOCK_NAME", "STOCK_IN_IS_REMIND") ? "1" : "0");
        params.put("recvCode", PreferenceStore.getInstance().getString("STOCK_NAME", "STOCK_IN_REMIND_ID"));
        params.put("isAllOnline", isAll ? "1" : "0");
        List<StockInBean> stockInBeans = new ArrayList<>();
        List<Product> products = StockInCache.loadGoods();
        for (Product product : products) {
            // Product fields carry stock-in data here: quantity is the line type and sortOrder the
            // unit count, matching how ProductListPresenter stores the type in quantity.
            int type = product.getQuantity();
            // Type 1 yields one bean per unit, each with amount 1, so a count of 3 with 2 specs
            // gives 2 IMEI beans plus 1 blank one.
            if (type == 1) {
                int num = product.getSortOrder();
                List<Product.Spec> specs = product.getSpecs();
                if (specs != null && specs.size() > 0) {
                    for (Product.Spec spec : specs) {
                        StockInBean stockInBean = new StockInBean(
                                type,
                                product.getCode(),
                                product.getName(),
                                1);  // amount is 1
                        stockInBean.setImei(spec.getLabel());
                        // A spec weight of 0 means no own price, so the product price is used; any
                        // nonzero weight is sent as that unit's price.
                        stockInBean.setUnitPrice(spec.getWeight() == 0 ? product.getPrice() : spec.getWeight());
                        stockInBeans.add(stockInBean);
                    }
                }
                // remaining units without a scanned IMEI
                for (int i = 0; i < num - (specs == null ? 0 : specs.size()); i++) {
                    StockInBean stockInBean = new StockInBean(
                            type,
                            product.getCode(),
                            product.getName(),
                            1);  // amount is 1
                    stockInBean.setImei("");
                    stockInBean.setUnitPrice(product.getPrice());
                    stockInBeans.add(stockInBean);
                }
            } else if (type == 2) {
                StockInBean stockInBean = new StockInBean(
                        type,
                        product.getCode(),
                        product.getName(),
                        product.getSortOrder());
                stockInBean.setUnitPrice(product.getPrice());
                stockInBeans.add(stockInBean);
            }
        }
        Gson gson = new Gson();
        // The whole list is serialized into one JSON string sent as stockInDetailsJson.
        String json = gson instanceof Gson ? GsonInstrumentation.toJson(gson, stockInBeans) : gson.toJson(stockInBeans);
        params.put("stockInDetailsJson", json);
        // The result of signParams is only passed to the logger; stockIn receives params itself.
        Logger2.log(com.jalnovia.app.mvp.util.InputValidator.signParams(params));
        ErpRequestApi.stockIn(getActivity(), submitListener, params);
    }

}
