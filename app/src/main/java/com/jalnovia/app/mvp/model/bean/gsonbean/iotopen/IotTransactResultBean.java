/*
 * Plain result holder with an order sequence string, a tips string and a boolean outcome, set and
 * read through accessors; it extends nothing.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.iotopen;

/**
 * 实体类：开户提交返回结果
 *
 */

public class IotTransactResultBean {
    private String orderSeq;
    private String tips;
    /**
     * Primitive boolean, so an object never given a result reads as false.
     */
    private boolean result;

    public String getOrderSeq() {
        return orderSeq;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }
}
