/*
 * Holds the balance as a String, so parse it before comparing it with any cost.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.jifen;

import com.app.jaf.nohttp.HttpResponse;

/**
 * The clerk's points balance (getAvailableAmount).
 */
public class GetAvailableAmountGsonBean extends HttpResponse {
    private String availableAmount;

    public String getAvailableAmount() {
        return availableAmount;
    }
}
