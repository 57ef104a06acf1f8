/*
 * View callback that IntegralRecordsPresenter calls with the integral list and the exchange-gift
 * list together; either one may be null or empty.
 */
package com.jalnovia.app.mvp.presenter.dailytask;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryIntegralAndExchangeRecordsGsonBean;

import java.util.List;

public class IntegralRecordsContract {
    public interface IntegralRecordsView extends BaseView {
        void showIntegralRecords(List<QueryIntegralAndExchangeRecordsGsonBean.IntegralListBean> integralListBean,
                                 List<QueryIntegralAndExchangeRecordsGsonBean.ExchangeGiftListBean> exchangeGiftListBean);
    }
}
