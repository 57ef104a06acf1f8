/*
 * Holds a single token string; its setter returns this bean so calls can be chained.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.airrecharge;

import com.app.jaf.nohttp.HttpResponse;

public class AirRechargeTokenGsonBean extends HttpResponse {

    private String token;

    public String getToken() {
        return token;
    }

    public AirRechargeTokenGsonBean setToken(String token) {
        this.token = token;
        return this;
    }
}
