/*
 * Response carrying two token strings, both null until set; each getter and setter touches only
 * its own field, so the two values never update each other.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

import com.app.jaf.nohttp.HttpResponse;

public class OnlineTokenBean extends HttpResponse {

    private String onlineToken;
    private String onlineToken_1;

    public String getOnlineToken() {
        return onlineToken;
    }

    public String getOnlineToken_1() {
        return onlineToken_1;
    }

    public void setOnlineToken(String onlineToken) {
        this.onlineToken = onlineToken;
    }

    public void setOnlineToken_1(String onlineToken_1) {
        this.onlineToken_1 = onlineToken_1;
    }
}
