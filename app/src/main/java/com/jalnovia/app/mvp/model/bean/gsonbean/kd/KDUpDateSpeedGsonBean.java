/*
 * Holds a response that adds two things to whatever HttpResponse carries: a crmOrderId string and
 * a nested record of fee and orderId.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 宽带升档的网络请求
 */

public class KDUpDateSpeedGsonBean extends HttpResponse {

	private OrderInfoBean orderInfo;

	private String crmOrderId;

	public String getCrmOrderId() {
		return crmOrderId;
	}

	public OrderInfoBean getOrderInfo() {
		return orderInfo;
	}

	public void setCrmOrderId(String crmOrderId) {
		this.crmOrderId = crmOrderId;
	}

	public void setOrderInfo(OrderInfoBean orderInfo) {
		this.orderInfo = orderInfo;
	}

	/**
	 * Static nested class, so it can be created without an enclosing response instance.
	 */
	public static class OrderInfoBean {
		private String fee;
		private String orderId;

		public String getFee() {
			return fee;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setFee(String fee) {
			this.fee = fee;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}
	}
}
