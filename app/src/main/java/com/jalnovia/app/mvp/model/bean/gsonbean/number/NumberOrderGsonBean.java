/*
 * Holds two order identifiers as text on top of HttpResponse; each is null until set, and nothing
 * here links one to the other.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.number;

import com.app.jaf.nohttp.HttpResponse;

public class NumberOrderGsonBean extends HttpResponse {

    private String cmccOrderid;
    private String orderid;

    public String getCmccOrderid() {
        return cmccOrderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setCmccOrderid(String cmccOrderid) {
        this.cmccOrderid = cmccOrderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
