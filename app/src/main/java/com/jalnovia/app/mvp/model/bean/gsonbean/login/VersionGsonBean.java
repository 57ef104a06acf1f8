/*
 * Response extending HttpResponse with one String field, base64img, stored and returned as is,
 * with no decoding here.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.login;

import com.app.jaf.nohttp.HttpResponse;

public class VersionGsonBean extends HttpResponse {

    private String base64img;

    public String getBase64img() {
        return base64img;
    }

    public void setBase64img(String base64img) {
        this.base64img = base64img;
    }
}
