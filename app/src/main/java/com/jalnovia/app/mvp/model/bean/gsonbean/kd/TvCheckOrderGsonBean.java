/*
 * A response for a check on an order that includes a TV product. It holds an installation address
 * and an OrderInfoBean with the order id and two fee values kept as text; orderInfo is null unless
 * it is set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 进行带有tv产品的校验gsonbean
 *
 */

public class TvCheckOrderGsonBean extends HttpResponse {


    private String instAddr;
    private OrderInfoBean orderInfo;

    public String getInstAddr() {
        return instAddr;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setInstAddr(String instAddr) {
        this.instAddr = instAddr;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Declared static, unlike the nested beans in the neighbouring types, so it can be built
     * without an outer instance: new TvCheckOrderGsonBean.OrderInfoBean().
     */
    public static class OrderInfoBean {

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
