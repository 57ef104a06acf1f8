package com.jalnovia.app.mvp.model.bean.gsonbean.iotopen;

import com.app.jaf.nohttp.HttpResponse;

/** Reply of an IoT order submit: the CRM order id. */
public class IotOrderSubmitGsonBean extends HttpResponse {

    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
