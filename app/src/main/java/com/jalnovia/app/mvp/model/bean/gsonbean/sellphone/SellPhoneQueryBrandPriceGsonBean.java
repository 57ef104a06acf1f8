/*
 * Adds no fields, so all of its state comes from HttpResponse.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.sellphone;

import com.app.jaf.nohttp.HttpResponse;

public class SellPhoneQueryBrandPriceGsonBean extends HttpResponse {
}
