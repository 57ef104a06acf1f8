package com.jalnovia.app.mvp.model.bean.gsonbean.jifen;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Gifts the points can be exchanged for (queryGiftList): amount is the points a gift costs,
 * leftqty how many are left, hasExchanged 1 once the clerk took one.
 */
public class QueryGiftListGsonBean extends HttpResponse {
    private List<GiftInfoListBean> giftInfoList;

    public List<GiftInfoListBean> getGiftInfoList() {
        return giftInfoList;
    }

    public static class GiftInfoListBean {
        private String sid;
        private String giftName;
        private String amount;
        private String leftqty;
        private String gifttype;
        private int hasExchanged;

        public String getSid() {
            return sid;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getAmount() {
            return amount;
        }

        public String getLeftqty() {
            return leftqty;
        }

        public String getGifttype() {
            return gifttype;
        }

        public int getHasExchanged() {
            return hasExchanged;
        }
    }
}
