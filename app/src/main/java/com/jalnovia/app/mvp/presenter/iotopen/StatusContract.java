/*
 * Declares the status callbacks: one with only a result flag, one that adds a tip text.
 */
package com.jalnovia.app.mvp.presenter.iotopen;

import com.app.jaf.view.BaseView;

/**
 * @Description: IOT开户-查询接口状态
 */

public interface StatusContract {

	interface StatusView extends BaseView {
		void showStatus(boolean result);

		void showStatusWithTips(boolean result,String tips);
	}
}
