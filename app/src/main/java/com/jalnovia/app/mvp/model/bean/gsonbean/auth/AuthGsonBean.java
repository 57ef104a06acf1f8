/*
 * Holds one status integer; the getter turns an unset value into -1, and the setter's int
 * parameter means null cannot be stored again.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.auth;

import com.app.jaf.nohttp.HttpResponse;

public class AuthGsonBean extends HttpResponse {

    private Integer realnamestatus;


    public int getRealnamestatus() {
        return realnamestatus == null ? -1 : realnamestatus;
    }

    public void setRealnamestatus(int realnamestatus) {
        this.realnamestatus = realnamestatus;
    }
}
