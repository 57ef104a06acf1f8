/*
 * View callbacks used by IntegralExchangePresenter for the available amount, the gift list (null
 * when empty) and a successful exchange.
 */
package com.jalnovia.app.mvp.presenter.dailytask;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryGiftListGsonBean;

import java.util.List;

public class GiftListContract {
    public interface GiftListView extends BaseView {
        void showAvailableAmount(String amount);
        void showGiftList(List<QueryGiftListGsonBean.GiftInfoListBean> giftInfoList);
        void onExchangeSuccess();
    }
}
