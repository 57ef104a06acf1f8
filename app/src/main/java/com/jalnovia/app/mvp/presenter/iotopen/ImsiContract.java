/*
 * Declares the view callbacks the IMSI presenter reports to: a success flag for the card query and
 * the fetched IMSI.
 */
package com.jalnovia.app.mvp.presenter.iotopen;

import com.app.jaf.view.BaseView;

/**
 * @Description: IOT开户-获取IMSI
 */

public interface ImsiContract {

	interface ImsiView extends BaseView {
		void showImsiProgress(boolean result);

		void showImsi(String imsi);
	}
}
