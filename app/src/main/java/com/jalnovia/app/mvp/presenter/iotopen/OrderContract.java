/*
 * Declares the single callback that receives the order id after submission.
 */
package com.jalnovia.app.mvp.presenter.iotopen;

import com.app.jaf.view.BaseView;

/**
 * @Description: IOT开户-提交订单
 */

public interface OrderContract {

	interface OrderView extends BaseView {
		void showOrderId(String orderBean);
	}
}
