/*
 * Callback that receives RealNamePresenter's certificate check result as a single boolean.
 */
package com.jalnovia.app.mvp.presenter.opencard.gov;

import com.app.jaf.view.BaseView;

/**
 * 政务实名校验View
 */
public interface RealNameContract {

	/**
	 * 确认政务用户回调
	 */
	interface ConfirmCallback extends BaseView {
		void onCertVerified(boolean isExist);
	}
}
