package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/** The discount of a broadband order (queryDiscountPrice). */
public class DiscountPriceGsonBean extends HttpResponse {
    private String discountPrice;

    public String getDiscountPrice() {
        return discountPrice;
    }
}
