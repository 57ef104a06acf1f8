package com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 描    述：判断是否有资格
 */

public class CheckQualificationGsonBean extends HttpResponse {
}
