/*
 * Carries the reply to a card order submission: an order id plus one entry per ordered category
 * with amount, unit price and total. It has only getters and setters, and nothing here computes
 * totalprice from price and orderamt.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class CardSubmitGsonBean extends HttpResponse {

    private String orderid;
    private List<ReqcomcatelistBean> reqcomcatelist;

    public String getOrderid() {
        return orderid;
    }

    public List<ReqcomcatelistBean> getReqcomcatelist() {
        return reqcomcatelist;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setReqcomcatelist(List<ReqcomcatelistBean> reqcomcatelist) {
        this.reqcomcatelist = reqcomcatelist;
    }

    public static class ReqcomcatelistBean {

        private String comcategory;
        /**
         * orderamt is a String while price and totalprice are primitive doubles, so an absent
         * amount reads as null but absent prices read as 0.0.
         */
        private String orderamt;
        private double price;
        private double totalprice;

        public String getComcategory() {
            return comcategory;
        }

        public String getOrderamt() {
            return orderamt;
        }

        public double getPrice() {
            return price;
        }

        public double getTotalprice() {
            return totalprice;
        }

        public void setComcategory(String comcategory) {
            this.comcategory = comcategory;
        }

        public void setOrderamt(String orderamt) {
            this.orderamt = orderamt;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setTotalprice(double totalprice) {
            this.totalprice = totalprice;
        }
    }
}
