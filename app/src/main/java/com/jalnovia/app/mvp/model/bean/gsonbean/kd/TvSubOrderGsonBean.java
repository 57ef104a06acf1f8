/*
 * Response extending HttpResponse with two String fields, crmOrderId and orderNo. Unlike
 * TvImsOrderSubmitGsonBean, its second field is orderNo, so code handling both types must call the
 * matching getter.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Description: 固话子账号提交订单
 */

public class TvSubOrderGsonBean extends HttpResponse {

    private String crmOrderId;
    private String orderNo;

    public String getCrmOrderId() {
        return crmOrderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setCrmOrderId(String crmOrderId) {
        this.crmOrderId = crmOrderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
