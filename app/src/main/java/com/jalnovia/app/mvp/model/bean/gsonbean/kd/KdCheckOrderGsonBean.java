/*
 * Holds a response carrying one nested record of three strings: fee, orderId and otherFee.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 宽带订单预校验
 */

public class KdCheckOrderGsonBean extends HttpResponse {

	private OrderInfoBean orderInfo;

	public OrderInfoBean getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfoBean orderInfo) {
		this.orderInfo = orderInfo;
	}

	/**
	 * Unlike the static OrderInfoBean in KDUpDateSpeedGsonBean, this is an inner class, so each
	 * instance needs and keeps an enclosing response. It also adds otherFee.
	 */
	public class OrderInfoBean {
		private String fee;
		private String orderId;
		private String otherFee;

		public String getFee() {
			return fee;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getOtherFee() {
			return otherFee;
		}

		public void setFee(String fee) {
			this.fee = fee;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public void setOtherFee(String otherFee) {
			this.otherFee = otherFee;
		}
	}
}
