/*
 * Declares the callbacks a buying-guide screen receives: one for a failed response and one for
 * each kind of loaded data, covering phone, marketing-activity and shopping-guide results. The
 * same ShoppingGuideGsonBean type feeds three separate methods for the detail, summary and lookup
 * views.
 */
package com.jalnovia.app.mvp.presenter.notice.buyguide;

import com.app.jaf.mvp.BaseView;
import com.app.jaf.nohttp.HttpResponse;
import com.jalnovia.app.mvp.model.bean.gsonbean.SaleSearchGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ChinaPhoneGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.MrkActGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ShoppingGuideGsonBean;

import java.util.List;

public interface BuyGuideContract {

    interface BuyGuideView extends BaseView {
        void showError(HttpResponse response);

        void showChinaPhone(ChinaPhoneGsonBean response);

        void showMrkAct(MrkActGsonBean response);

        void showShoppingGuide(ShoppingGuideGsonBean response);

        /**
         * Delivers one batch of sale results; noMore tells the view whether further pages are
         * expected.
         */
        void showSaleList(List<SaleSearchGsonBean.JsonlistBean> list, boolean noMore);

        void showGuideDetail(ShoppingGuideGsonBean response);

        void showGuideSummary(ShoppingGuideGsonBean response);

        void showGuideLookup(ShoppingGuideGsonBean response);

    }
}
