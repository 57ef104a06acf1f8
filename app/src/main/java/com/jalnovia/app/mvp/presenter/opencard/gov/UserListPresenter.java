/*
 * Loads and deletes the users attached to a work order. queryUsers fetches the list by work id,
 * caches a non-empty result in GovCache (where SmsCodePresenter later counts it) and shows it.
 * deleteUser sends a DEL change for one certificate and returns the outcome together with the row
 * position the caller passed.
 */
package com.jalnovia.app.mvp.presenter.opencard.gov;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.GovBusinessApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovUserQueryGsonBean;
import com.jalnovia.app.mvp.module.opencard.gov.GovCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用人
 */
public class UserListPresenter extends ActivityPresenter<UserListView.View2> {
	
	public UserListPresenter(AppActivity activity, UserListView.View2 view) {
		super(activity, view);
	}
    
	/**
	 * 查询工单使用人
	 */
	public void queryUsers(String workId) {
		// 查询工单使用人
		HttpResponseListener listener = response -> {
			// A failed check calls no view method, so the view keeps what it showed before.
			if (HttpHelper.checkResponse(response, false)) {
				GovUserQueryGsonBean.WorkinfolistBean data = ((GovUserQueryGsonBean) response).getWorkinfolist();
				// A missing wrapper and an empty list both show a toast and give the view null,
				// and leave any earlier cached list in place.
				if (data == null) {
					ToastHelper.getInstance().showLong("使用人为空");
					getView().showUsers(null);
					return;
				}
				List<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> users = data.getWorkinfo();
				if (users == null || users.size() == 0) {
					ToastHelper.getInstance().showLong("使用人列表为空");
					getView().showUsers(null);
					return;
				} else {
					// 保存使用人
					GovCache instance = GovCache.getInstance();
					instance.saveGovUsers(users);

					getView().showUsers(users);
				}
			}
		};
		// 请求参数
		Map<String, String> map = new HashMap<>();
		map.put("workid", workId);
		// 请求
		GovBusinessApi.queryInfoCollectionMember(getActivity(), listener, map);
	}

	/**
	 * 删除使用人
	 */
	public void deleteUser(String bhsBh, String  dutyCertId, int pos) {
		HttpResponseListener listener = (response) -> {
			// pos is not sent; it only comes back with the result so the caller can match it to
			// its row.
			getView().onUserOperated(HttpHelper.checkResponse(response), pos);
		};
		// 请求参数
		Map<String, String> map = new HashMap<>();
		map.put("workid", bhsBh);
		map.put("opertype", "DEL");
		map.put("dutycertid", dutyCertId);
		GovBusinessApi.changeInfoCollectionMember(getActivity(), listener, map);
	}
}
