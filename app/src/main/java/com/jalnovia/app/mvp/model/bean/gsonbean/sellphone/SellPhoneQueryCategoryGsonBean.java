/*
 * Declares nothing beyond HttpResponse, which supplies all its state.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.sellphone;

import com.app.jaf.nohttp.HttpResponse;

public class SellPhoneQueryCategoryGsonBean extends HttpResponse {
}
