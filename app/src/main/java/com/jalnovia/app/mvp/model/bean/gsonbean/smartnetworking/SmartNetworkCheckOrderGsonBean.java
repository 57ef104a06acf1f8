package com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking;

import com.app.jaf.nohttp.HttpResponse;

/** The check of a smart-networking order: its order id, fee and other fees. */
public class SmartNetworkCheckOrderGsonBean extends HttpResponse {
    private String orderId;
    private String fee;
    private String otherFee;

    public String getOrderId() {
        return orderId;
    }

    public String getFee() {
        return fee;
    }

    public String getOtherFee() {
        return otherFee;
    }
}
