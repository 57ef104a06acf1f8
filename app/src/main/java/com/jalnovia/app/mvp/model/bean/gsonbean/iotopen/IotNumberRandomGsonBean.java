package com.jalnovia.app.mvp.model.bean.gsonbean.iotopen;

import com.app.jaf.nohttp.HttpResponse;

/** Reply of getMobilenoRandom: one free IoT number. */
public class IotNumberRandomGsonBean extends HttpResponse {

    private String mobileno;

    public String getMobileno() {
        return mobileno;
    }
}
