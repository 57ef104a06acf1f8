package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 创建预注册订单gsonbean
 *
 */

public class SaveCustomerRegGsonBean extends HttpResponse {


}
