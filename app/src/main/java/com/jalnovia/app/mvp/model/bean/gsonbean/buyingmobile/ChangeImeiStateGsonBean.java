/*
 * Adds no members to HttpResponse; it exists only as a separate type.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile;

import com.app.jaf.nohttp.HttpResponse;

public class ChangeImeiStateGsonBean extends HttpResponse {
}
