package com.jalnovia.app.mvp.model.bean.gsonbean.auth;

import com.app.jaf.nohttp.HttpResponse;

/** Reply of checkMenuIdIsAuth: state "1" when the menu needs the clerk's ID card first. */
public class IdentityAuthGsonBean extends HttpResponse {

    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
