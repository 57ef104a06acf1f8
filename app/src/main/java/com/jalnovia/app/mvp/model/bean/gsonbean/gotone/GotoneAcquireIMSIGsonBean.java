/*
 * Response that adds one string field, spelled imis, which is null until set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gotone;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 获取IMIS
 */
public class GotoneAcquireIMSIGsonBean extends HttpResponse {

    private String imis;

    public String getImis() {
        return imis;
    }

    public void setImis(String imis) {
        this.imis = imis;
    }
}
