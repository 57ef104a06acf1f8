/*
 * Declares the callbacks for the number-selection step: validity and status flags, a list of
 * candidate numbers, and a single random number.
 */
package com.jalnovia.app.mvp.presenter.iotopen;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

/**
 * @Description: IOT开户-选择号码
 */

public interface NumberContract {

	interface NumberView extends BaseView {

		void showNumberValid(boolean result);

		void showNumberStatus(boolean result);

		void showNumberList(List<QueryParam> mobileList);

		void showRandomNumber(String mobileno);
	}
}
