/*
 * Holds modellist as one String, and its setter returns this so calls can chain.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.sellphone;

import com.app.jaf.nohttp.HttpResponse;

public class SellPhoneQueryModelGsonBean extends HttpResponse {

    private String modellist;

    public String getModellist() {
        return modellist;
    }

    public SellPhoneQueryModelGsonBean setModellist(String modellist) {
        this.modellist = modellist;
        return this;
    }
}
