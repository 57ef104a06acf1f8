package com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 空实体
 */

public class BaseNullGsonBean extends HttpResponse {
}
