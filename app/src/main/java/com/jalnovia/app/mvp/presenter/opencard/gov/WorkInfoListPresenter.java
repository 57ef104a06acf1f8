/*
 * Queries work orders by key and date range through GovBusinessApi and passes the list to the
 * view. The listener unwraps the response in two levels, workinfolist then workinfo, and turns
 * every failure or empty case into showWorkInfo(null).
 */
package com.jalnovia.app.mvp.presenter.opencard.gov;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.GovBusinessApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovWorkInfoListGsonBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工单查询列表
 */
public class WorkInfoListPresenter extends ActivityPresenter<WorkInfoListContract.View2> {

	public WorkInfoListPresenter(AppActivity activity, WorkInfoListContract.View2 workInfoView) {
		super(activity, workInfoView);
	}

	/**
	 * 查询工单
	 */
	public void queryWorkInfo(String key, String startTime, String endTime) {
		// 成功回调
		HttpResponseListener listener = response -> {
			if (HttpHelper.checkResponse(response)) {
				GovWorkInfoListGsonBean.WorkinfolistBean data = ((GovWorkInfoListGsonBean) response).getWorkinfolist();
				if (data == null) {
					ToastHelper.getInstance().showLong("工单为空");
					getView().showWorkInfo(null);
					return;
				}
				List<GovWorkInfoListGsonBean.WorkinfolistBean.WorkinfoBean> workinfos = data.getWorkinfo();
				if (workinfos == null || workinfos.size() == 0) {
					ToastHelper.getInstance().showLong("工单列表为空");
					getView().showWorkInfo(null);
					return;
				}
				getView().showWorkInfo(workinfos);
			} else {
				// Each response yields exactly one showWorkInfo call: the list, or null on a
				// failed check, a missing wrapper or an empty list, and the last two also show a
				// toast.
				getView().showWorkInfo(null);
			}
		};
		// 请求参数
		Map<String, String> map = new HashMap<>();
		// The search key is sent as workid, and the dates are passed through as given, with no
		// formatting here.
		map.put("workid", key);
		map.put("startdate", startTime);
		map.put("enddate", endTime);
		GovBusinessApi.queryInfoCollectionOrder(getActivity(), listener, map);
	}
}
