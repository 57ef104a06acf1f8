/*
 * Holds a response that adds two order identifiers, crmOrderId and orderNo. Both are strings that
 * stay null until set, with plain getters and setters.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 宽带订单提交
 */

public class KdSbmitOrderGsonBean extends HttpResponse {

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
