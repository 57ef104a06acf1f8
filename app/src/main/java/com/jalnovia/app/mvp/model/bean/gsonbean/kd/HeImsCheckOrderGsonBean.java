/*
 * Holds a response with one nested orderInfo object made of three strings: an order id, a fee and
 * an other-fee amount. The fees stay text, so any sum or comparison needs parsing by the caller.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

public class HeImsCheckOrderGsonBean extends HttpResponse {

    private OrderInfo orderInfo;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * A non-static inner class, so direct construction needs an outer instance, as in bean.new
     * OrderInfo(). Each field is null until set.
     */
    public class OrderInfo {

        private String fee;
        private String orderId;
        private String otherFee;

        public String getFee() {
            return fee;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOtherFee() {
            return otherFee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOtherFee(String otherFee) {
            this.otherFee = otherFee;
        }
    }
}
