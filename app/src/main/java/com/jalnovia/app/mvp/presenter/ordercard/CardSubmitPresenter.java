/*
 * Submits cart items as a card order and, once the server accepts it, records the result and opens
 * the tip screen. submitCards turns each CartItem into a CardOrderItem, serializes the list to
 * JSON under one request parameter and sends it. On a reply that passes the check, the listener
 * sums the line totals the server echoes back and removes the ordered items from the shared cart.
 * It then saves a result bean in the tip store and launches CardTipActivity with the order id and
 * that sum.
 */
package com.jalnovia.app.mvp.presenter.ordercard;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardSubmitGsonBean;
import com.jalnovia.app.mvp.model.bean.result.CardResultBean;
import com.jalnovia.app.mvp.model.request.OrderingCardRequests;
import com.jalnovia.app.mvp.module.ordering.card.CardTipActivity;
import com.jalnovia.app.mvp.module.ordering.card.CartItem;
import com.jalnovia.app.mvp.module.ordering.card.ShoppingCartManager;
import com.jalnovia.app.mvp.util.ResultTipStore;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardSubmitPresenter extends ActivityPresenter<CardSubmitContract.CardSubmitView> {

    public CardSubmitPresenter(AppActivity activity, CardSubmitContract.CardSubmitView view) {
        super(activity, view);
    }

    public void submitCards(final List<CartItem> cartItems) {
        HttpResponseListener listener = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (!HttpHelper.checkResponse(response)) return;
                CardSubmitGsonBean gsonBean = (CardSubmitGsonBean) response;
                List<CardSubmitGsonBean.ReqcomcatelistBean> itemList = gsonBean.getReqcomcatelist();
                // The total comes from the server's echoed line prices, not from the cart. For
                // example, lines of 10.0 and 5.5 give 15.5; with no echoed list the total stays 0.
                double totalFee = 0;
                if (itemList != null) {
                    for (CardSubmitGsonBean.ReqcomcatelistBean item : itemList) {
                        totalFee += item.getTotalprice();
                    }
                }
                // The ordered items leave the cart once the server accepts the order.
                ShoppingCartManager.getInstance().removeItems(cartItems);
                // The result bean is built from the whole reply and kept in the shared tip store;
                // only the order id and the total go to the launch call.
                CardResultBean cardResultBean = new CardResultBean(response);
                ResultTipStore.getInstance().saveTip(cardResultBean);
                CardTipActivity.launch(getActivity(), gsonBean.getOrderid(), totalFee);
            }
        };
        List<CardOrderItem> orderItemList = new ArrayList<>();
        // The count is sent as a string, while the unit price and line total are taken from the
        // cart item unchanged.
        for (CartItem tmp : cartItems) {
            CardOrderItem orderItem = new CardOrderItem(
                    tmp.getGoods().getComcategory(),
                    String.valueOf(tmp.getCount()),
                    tmp.getGoods().getPrice(),
                    tmp.getTotal()
            );
            orderItemList.add(orderItem);
        }
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        // Produces e.g. [{"comcategory":"X","orderamt":"2","price":5.0,"totalprice":10.0}], the
        // names the reply's reqcomcatelist echoes; Gson leaves out fields that are null.
        map.put("reqcomcatelist", gson.toJson(orderItemList));
        OrderingCardRequests.submitGoodsOrder(getActivity(), listener, map);
    }

    // serialized with Gson under the field names of the reply's reqcomcatelist
    public static class CardOrderItem {
        @SerializedName("comcategory")
        private String comcategory;
        @SerializedName("orderamt")
        private String count;
        @SerializedName("price")
        private Double price;
        @SerializedName("totalprice")
        private Double amount;

        /**
         * The fields are only set here and have no getters, because Gson reads them by reflection
         * when serializing.
         */
        public CardOrderItem(String comcategory, String count, Double price, Double amount) {
            this.comcategory = comcategory;
            this.count = count;
            this.price = price;
            this.amount = amount;
        }
    }
}
