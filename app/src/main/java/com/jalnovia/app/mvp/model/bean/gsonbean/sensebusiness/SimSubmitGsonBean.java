package com.jalnovia.app.mvp.model.bean.gsonbean.sensebusiness;

import com.app.jaf.nohttp.HttpResponse;

/** Reply of the SIM replacement order: its CRM order id. */
public class SimSubmitGsonBean extends HttpResponse {

    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
