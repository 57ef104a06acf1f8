/*
 * Holds the rules text and the list of gifts, each a name with its points cost.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.jifen;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * The exchange rules page (queryExchangeIntegral): the gifts with their points and the text below.
 */
public class QueryExchangeIntegralGsonBean extends HttpResponse {
    private String explain;
    private List<GiftInfoNewListBean> giftInfoNewList;

    public String getExplain() {
        return explain;
    }

    public List<GiftInfoNewListBean> getGiftInfoNewList() {
        return giftInfoNewList;
    }

    public static class GiftInfoNewListBean {
        private String giftName;
        /**
         * The points cost is a String, so parse it before any arithmetic or comparison.
         */
        private String amount;

        public String getGiftName() {
            return giftName;
        }

        public String getAmount() {
            return amount;
        }
    }
}
