/*
 * Declares no members of its own; everything comes from HttpResponse.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

public class CheckMobileByImeiGsonBean extends HttpResponse {
}
