package com.jalnovia.app.mvp.model.bean.gsonbean.sensebusiness;

import com.app.jaf.nohttp.HttpResponse;

/** Reply of the password-reset order: its CRM order id. */
public class PasswordSubmitGsonBean extends HttpResponse {

    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
