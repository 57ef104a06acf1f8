/*
 * Holds a list of OrdercountBean entries, each pairing a KEY text with three integer counts, on
 * top of HttpResponse; no value is checked or derived here.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.mainview;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class GetOrderDataGsonBean extends HttpResponse {


    /**
     * Stays null until setOrdercount is called, so callers must check it before iterating.
     */
    private List<OrdercountBean> ordercount;

    public List<OrdercountBean> getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(List<OrdercountBean> ordercount) {
        this.ordercount = ordercount;
    }

    /**
     * Declared as an inner class, not static, so creating one in code needs an enclosing instance,
     * as in outer.new OrdercountBean().
     */
    public class OrdercountBean {
        private String KEY;
        /**
         * Each int count reads 0 when never set, so an absent count and a real zero look the same.
         */
        private int TOTAL;
        private int VAL1;
        private int VAL2;

        public String getKEY() {
            return KEY;
        }

        public int getTOTAL() {
            return TOTAL;
        }

        public int getVAL1() {
            return VAL1;
        }

        public int getVAL2() {
            return VAL2;
        }

        public void setKEY(String KEY) {
            this.KEY = KEY;
        }

        public void setTOTAL(int TOTAL) {
            this.TOTAL = TOTAL;
        }

        public void setVAL1(int VAL1) {
            this.VAL1 = VAL1;
        }

        public void setVAL2(int VAL2) {
            this.VAL2 = VAL2;
        }
    }
}
