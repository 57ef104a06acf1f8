package com.jalnovia.app.mvp.model.bean.gsonbean.jifen;

import com.app.jaf.nohttp.HttpResponse;

/**
<<<<<<< HEAD
 * The clerk's points balance (getAvailableAmount).
=======
 * Reply of the points balance query: the points the clerk can still exchange.
>>>>>>> main
 */
public class GetAvailableAmountGsonBean extends HttpResponse {
    private String availableAmount;

    public String getAvailableAmount() {
        return availableAmount;
    }
}
