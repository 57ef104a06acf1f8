/*
 * View callback fed by ExchangeIntegralPresenter with the explanation text and gift list; that
 * presenter calls it only with a non-empty list.
 */
package com.jalnovia.app.mvp.presenter.dailytask;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryExchangeIntegralGsonBean;

import java.util.List;

/**
 * 积分兑换
 */

public interface ExchangeIntegralContract {
    interface ExchangeIntegralView extends BaseView {
        void showExchangeGifts(String explain, List<QueryExchangeIntegralGsonBean.GiftInfoNewListBean> giftInfoList);
    }
}
