/*
 * Adds fee, mciOrderId, onlinePaymentSwitch and orderseq on top of HttpResponse. Each stays null
 * until set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gotone;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 开通账户
 */
public class GotoneAccountOpenGsonBean extends HttpResponse {

    private String fee;
    private String mciOrderId;
    /**
     * A boxed Boolean, so it stays null when unset and unboxing it directly would throw.
     * GoToneBean keeps this name as a String.
     */
    private Boolean onlinePaymentSwitch;
    private String orderseq;

    public String getFee() {
        return fee;
    }

    public String getMciOrderId() {
        return mciOrderId;
    }

    public Boolean getOnlinePaymentSwitch() {
        return onlinePaymentSwitch;
    }

    public String getOrderseq() {
        return orderseq;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setMciOrderId(String mciOrderId) {
        this.mciOrderId = mciOrderId;
    }

    public void setOnlinePaymentSwitch(Boolean onlinePaymentSwitch) {
        this.onlinePaymentSwitch = onlinePaymentSwitch;
    }

    public void setOrderseq(String orderseq) {
        this.orderseq = orderseq;
    }
}
