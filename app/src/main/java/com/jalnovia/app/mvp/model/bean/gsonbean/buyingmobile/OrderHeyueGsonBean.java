package com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 描    述：购机
 */

public class OrderHeyueGsonBean extends HttpResponse {
}
