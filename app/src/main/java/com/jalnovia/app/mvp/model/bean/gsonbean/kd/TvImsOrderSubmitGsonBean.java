/*
 * Response extending HttpResponse that carries two String identifiers, crmOrderId and orderId. Its
 * plain accessors store and return them unchanged, and each reads as null when unset.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

public class TvImsOrderSubmitGsonBean extends HttpResponse {

    private String crmOrderId;
    private String orderId;

    public String getCrmOrderId() {
        return crmOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCrmOrderId(String crmOrderId) {
        this.crmOrderId = crmOrderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
