/*
 * Holds the fee-check response: HttpResponse plus three strings, fee, mciOrderId and orderseq,
 * each passed through a plain getter and setter with no checks or conversion.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.selfphone;

import com.app.jaf.nohttp.HttpResponse;

public class SelfPhoneCheckFeeRspBean extends HttpResponse {
    private String fee;// 费用

    private String mciOrderId;

    private String orderseq;

    /**
     * Explicit no-argument constructor; all three fields stay null until their setters run.
     */
    public SelfPhoneCheckFeeRspBean() {
    }

    public String getFee() {
        return this.fee;
    }

    public String getMciOrderId() {
        return this.mciOrderId;
    }

    public String getOrderseq() {
        return this.orderseq;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setMciOrderId(String mciOrderId) {
        this.mciOrderId = mciOrderId;
    }

    public void setOrderseq(String orderseq) {
        this.orderseq = orderseq;
    }
}
