/*
 * Declares separate result callbacks for the IOT and CRM submissions. Each receives an
 * IotTransactResultBean holding the order sequence, the result flag and the tips.
 */
package com.jalnovia.app.mvp.presenter.iotopen;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotTransactResultBean;

/**
 * @Description: IOT开户-提交订单
 */

public interface TransactContract {

	interface TransactView extends BaseView {
		void onIotResult(IotTransactResultBean iotTransactResultBean);

		void onCrmResult(IotTransactResultBean iotTransactResultBean);
	}
}
