/*
 * Callback for WorkInfoListPresenter: showWorkInfo receives the queried work orders, or null when
 * the query fails or finds none.
 */
package com.jalnovia.app.mvp.presenter.opencard.gov;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovWorkInfoListGsonBean;

import java.util.List;

/**
 * 工单查询列表View
 */
public interface WorkInfoListContract {
	
	/**
	 * 工单查询View
	 */
	interface View2 extends BaseView {
		void showWorkInfo(List<GovWorkInfoListGsonBean.WorkinfolistBean.WorkinfoBean> workInfo);
	}

}
