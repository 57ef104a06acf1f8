package com.jalnovia.app.mvp.presenter.opencard.gov;

import com.app.jaf.view.BaseView;

/**
 * 工单View
 */
public interface OrderPresenterView {
	
	/**
	 * 工单View
	 */
	interface View2 extends BaseView {

		/**
		 * 工单保存成功
		 */
		void onWorkOrderSaved(String opertype);
    }

}
