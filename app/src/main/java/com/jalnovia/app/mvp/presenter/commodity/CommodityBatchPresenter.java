/*
 * Sends one batch request that takes the given commodity rows off the shelf and tells the view
 * when the server answers. updateStocks joins an ID from each row into a single pipe-separated
 * parameter and posts it through ErpRequestApi.batchUnShelfProduct. The listener calls showUpdated
 * only after HttpHelper accepts the response.
 */
package com.jalnovia.app.mvp.presenter.commodity;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageGsonBean;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;
import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品的批量上下架的逻辑处理器
 */

public class CommodityBatchPresenter extends ActivityPresenter<CommodityBatchContract.View2> {

    public CommodityBatchPresenter(AppActivity activity, CommodityBatchContract.View2 view) {
        super(activity, view);
    }


    public void updateStocks(List<QueryCommodityManageGsonBean.QueryCommodityDetailBean> detailList) {
        // Runs when the request finishes; a response rejected by HttpHelper.checkResponse, or a
        // null body, leaves the view untouched.
        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) {
                return;
            }
            QueryCommodityManageGsonBean responseBody = (QueryCommodityManageGsonBean) response;
            if (responseBody == null) {
                return;
            } else {
                getView().showUpdated();
            }
        };

        // Each row contributes its getCategoryId value followed by a pipe: rows A, B, C give
        // "A|B|C|", and the trailing pipe is then removed to give "A|B|C". A null or empty list
        // sends an empty string.
        StringBuffer stockIds = new StringBuffer("");
        if (detailList != null) {
            for (QueryCommodityManageGsonBean.QueryCommodityDetailBean queryCommodityDetailBean : detailList) {
                stockIds.append(queryCommodityDetailBean.getCategoryId()).append("|");
            }
            //去掉最后一个|字符
            if (stockIds.length() > 0) {
                stockIds.deleteCharAt(stockIds.length() - 1);
            }
        }

        Map<String, String> parameteres = new HashMap<>();
        parameteres.put("stockIds", stockIds.toString());
        //设备下架的请求
        ErpRequestApi.batchUnShelfProduct(getActivity(), listener, parameteres, true);

    }
}
