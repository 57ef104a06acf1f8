/*
 * Response extending HttpResponse with three String fields (fee, orderId and otherFee), each read
 * and written directly. The amounts stay as text, so any summing or display formatting is done by
 * the caller.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Description: 固话、宽带账号IMS、固话子账号订单校验
 */

public class TvImsOrderCheckGsonBean extends HttpResponse {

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
