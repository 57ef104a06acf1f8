/*
 * Adds no members; it is HttpResponse under this package's type.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

import com.app.jaf.nohttp.HttpResponse;

public class CommonHttpResponse extends HttpResponse {

}
