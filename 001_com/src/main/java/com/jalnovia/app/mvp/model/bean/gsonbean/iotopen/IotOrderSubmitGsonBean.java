package com.jalnovia.app.mvp.model.bean.gsonbean.iotopen;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 物联开户-订单提交结果（commitOrder / commitLessOrder / commitMainOrder）
 */
public class IotOrderSubmitGsonBean extends HttpResponse {

    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
