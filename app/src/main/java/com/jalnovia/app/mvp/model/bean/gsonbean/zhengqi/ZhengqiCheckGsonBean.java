/*
 * Response model that adds no fields to HttpResponse, so only the inherited base state is
 * available.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi;

import com.app.jaf.nohttp.HttpResponse;

public class ZhengqiCheckGsonBean extends HttpResponse {
}
