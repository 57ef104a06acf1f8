/*
 * Callback for UserListPresenter: showUsers gets the fetched list, or null when there is none, and
 * onUserOperated gets a delete result with its position.
 */
package com.jalnovia.app.mvp.presenter.opencard.gov;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovUserQueryGsonBean;

import java.util.List;

/**
 * 使用人
 */
public interface UserListView {
	
	/**
	 * 使用人
	 */
	interface View2 extends BaseView {
		void showUsers(List<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> workinfo);

		/**
		 * 删除使用人结果回调
		 */
		void onUserOperated(boolean isSuccess, int index);
	}

}
