/*
 * Holds one login token string with a plain getter and setter; it reads null until set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.airrecharge;

import com.app.jaf.nohttp.HttpResponse;

public class EsopTokenGsonBean extends HttpResponse {

    private String esopLoginToken;

    public String getEsopLoginToken() {
        return esopLoginToken;
    }

    public void setEsopLoginToken(String esopLoginToken) {
        this.esopLoginToken = esopLoginToken;
    }
}
