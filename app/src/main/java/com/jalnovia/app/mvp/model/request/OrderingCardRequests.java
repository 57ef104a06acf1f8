/*
 * Queries card-order goods with prepaid amounts and submits a goods order, each via
 * HttpHelper.request with the caller's params and listener. Both responses bind to their own
 * beans.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardQueryGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardSubmitGsonBean;

import java.util.Map;

import app.framework.base.helper.HttpHelper;

public class OrderingCardRequests {
    /**
     *  查询订购卡片预存
     */
    public static void queryOrderGoods(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.request(activity, res, params, "/orderGoodsCards/queryOrderGoods.jsps", new CardQueryGsonBean(),
                true, true);
    }

    /**
     *  提交订单
     */
    public static void submitGoodsOrder(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        // The submit result binds to CardSubmitGsonBean, separate from the query bean.
        HttpHelper.request(activity, res, params, "/orderGoodsCards/goodsOrder.jsps", new CardSubmitGsonBean(), true,
                true);
    }
}
