/*
 * Empty HttpResponse subclass; it carries only the inherited response fields.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

public class StockInGsonBean extends HttpResponse {

}
