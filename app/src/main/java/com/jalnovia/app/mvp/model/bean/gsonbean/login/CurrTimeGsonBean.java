/*
 * Response extending HttpResponse whose only field, currtime, stays a raw String; no parsing into
 * a time value happens here.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.login;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Description: 服务器时间
 */

public class CurrTimeGsonBean extends HttpResponse {

    private String currtime;

    public String getCurrtime() {
        return currtime;
    }

    public void setCurrtime(String currtime) {
        this.currtime = currtime;
    }
}
