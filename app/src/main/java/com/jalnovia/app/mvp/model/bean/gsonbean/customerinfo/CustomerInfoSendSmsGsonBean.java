/*
 * Adds two string fields, password and recoId, to the HttpResponse it extends; each is null until
 * set and returned exactly as stored.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.customerinfo;

import com.app.jaf.nohttp.HttpResponse;

public class CustomerInfoSendSmsGsonBean extends HttpResponse {

    private String password;
    private String recoId;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRecoId() {
        return recoId;
    }

    public void setRecoId(String recoId) {
        this.recoId = recoId;
    }
}
