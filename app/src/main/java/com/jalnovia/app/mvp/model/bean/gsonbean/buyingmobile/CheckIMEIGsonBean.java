package com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 描    述：imei检查
 */

public class CheckIMEIGsonBean extends HttpResponse {
}
