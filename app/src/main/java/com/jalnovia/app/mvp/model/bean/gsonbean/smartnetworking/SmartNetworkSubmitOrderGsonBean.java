/*
 * Holds orderNo and crmOrderId, two Strings that stay null until set. Nothing here copies them
 * into SmartNetworkBean's orderId and crmOrderId.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking;

import com.app.jaf.nohttp.HttpResponse;

public class SmartNetworkSubmitOrderGsonBean extends HttpResponse {
    private String orderNo;
    private String crmOrderId;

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
