/*
 * Queries the orderable card goods and fills in each card order's category name from the category
 * list of the same reply. queryCards sends a request with an empty parameter map. On a reply that
 * passes the check, the listener labels each order and stores the categories in the shared
 * shopping-cart manager. It then hands the order, temporary and white-card lists to the view.
 */
package com.jalnovia.app.mvp.presenter.ordercard;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardQueryGsonBean;
import com.jalnovia.app.mvp.model.request.OrderingCardRequests;
import com.jalnovia.app.mvp.module.ordering.card.ShoppingCartManager;

import java.util.HashMap;
import java.util.List;

public class CardQueryPresenter extends ActivityPresenter<CardQueryContract.CardQueryView> {

    public CardQueryPresenter(AppActivity activity, CardQueryContract.CardQueryView view) {
        super(activity, view);
    }

    public void queryCards() {
        HttpResponseListener requestListener = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (!HttpHelper.checkResponse(response)) return;
                CardQueryGsonBean gsonBean = (CardQueryGsonBean) response;
                List<CardQueryGsonBean.ComcategorylistBean> categories = gsonBean.getComcategorylist();
                List<CardQueryGsonBean.ComrescardorderlistBean> cardOrderList = gsonBean.getComrescardorderlist();
                // Orders with an empty category code are left without a category name.
                for (CardQueryGsonBean.ComrescardorderlistBean gsonBean2 : cardOrderList) {
                    if (!TextUtils.isEmpty(gsonBean2.getComcategory())) {
                        // This is a linear search where the first category with an equal code
                        // supplies the name. For example, order code "A" matching an entry named
                        // "Cards A" gets that name.
                        for (CardQueryGsonBean.ComcategorylistBean item : categories) {
                            if (gsonBean2.getComcategory().equals(item.getComcategory())) {
                                gsonBean2.setComcategoryName(item.getComcategoryname());
                                break;
                            }
                        }
                        // no matching category: show the category code itself
                        if (TextUtils.isEmpty(gsonBean2.getComcategoryName())) {
                            gsonBean2.setComcategoryName(gsonBean2.getComcategory());
                        }
                    }
                }
                // The categories are stored before the view is updated, so the cart manager
                // already holds them by the time the lists are shown.
                ShoppingCartManager.getInstance().setCategories(categories);
                getView().showOrderCards(cardOrderList, gsonBean.getComressmporderlist(), gsonBean.getWhitecardlist());
            }
        };
        OrderingCardRequests.queryOrderGoods(getActivity(), requestListener, new HashMap<String, String>());
    }
}
