/*
 * Callback that receives SmsCodePresenter's verification outcome as a boolean.
 */
package com.jalnovia.app.mvp.presenter.opencard.gov;

import com.app.jaf.view.BaseView;

/**
 * 短信验证View
 */
public interface SmsCodeContract {

	/**
	 * 短信验证结果回调
	 */
	interface View2 extends BaseView {

		void onSmsCodeChecked(boolean isValid);
	}
}
