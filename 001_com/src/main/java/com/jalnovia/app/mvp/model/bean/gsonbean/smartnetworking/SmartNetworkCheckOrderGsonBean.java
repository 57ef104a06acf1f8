package com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking;

import com.app.jaf.nohttp.HttpResponse;

/** The check of a smart-networking order: its order id and the price to pay. */
public class SmartNetworkCheckOrderGsonBean extends HttpResponse {
    private String orderId;
    private String price;

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }
}
