/*
 * Sends and checks the SMS code that confirms a finished collection work order. sendSmsCode builds
 * its message fields from the logged-in user, the cached GovBean and the cached user list. The
 * order must therefore already be saved and its users queried (UserListPresenter caches them)
 * before it is called. verifySmsCode checks its input locally, then reports the server's verdict
 * to the view.
 */
package com.jalnovia.app.mvp.presenter.opencard.gov;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.DateUtils;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.model.request.GovBusinessApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovUserQueryGsonBean;
import com.jalnovia.app.mvp.module.opencard.gov.GovBean;
import com.jalnovia.app.mvp.module.opencard.gov.GovCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短信验证逻辑
 */
public class SmsCodePresenter extends ActivityPresenter<SmsCodeContract.View2> {

	public SmsCodePresenter(AppActivity activity, SmsCodeContract.View2 view) {
		super(activity, view);
	}

	/**
	 * 发送验证短信
	 *
	 * @param phone 手机号码
	 */
	public void sendSmsCode(String phone) {
		// 收集完成短信验证码发送结果
		HttpResponseListener listener = response -> {
			if (HttpHelper.checkResponse(response)) {
				// Only success shows a toast; a failed send gives the view no callback.
				ToastHelper.getInstance().showLong("验证短信发送成功");
			}
		};
		// 请求参数
		Map<String, String> map = new HashMap<>();
		TokenLoginBean user = UserSession.getInstance().getLoginBean();
		GovBean gb = GovCache.getInstance().getGovBean();
		// Only the size of this list is sent, as UserNum.
		List<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> govUsers = GovCache.getInstance().getGovUsers();
		// Both dates are split on dashes and indexed 0 to 2 for year, month and day, so
		// getCloseTime must hold at least three dash-separated parts; the end date is first
		// formatted as yyyy-MM-dd, which yields three.
		String[] colseDates = gb.getCloseTime().split("-");
		String[] validityDates = DateUtils.formatTimestamp(gb.getEndDate(), "yyyy-MM-dd").split("-");
		map.put("tel", phone);
		map.put("CMName", user.getName());
		map.put("CollectionSid", gb.getWorkId());
		map.put("CollectionUnit", gb.getMemo());
		// 都默认1
		map.put("UnitCertNum", "1");// 单位及证件数
		map.put("AgentNum", "1"); // 代办人数
		// 使用人数
		map.put("UserNum", String.valueOf(govUsers.size()));
		// 采集完成日期
		map.put("CollectionYear", colseDates[0]);
		map.put("CollectionMon", colseDates[1]);
		map.put("CollectionDay", colseDates[2]);
		// 有效期
		map.put("ValidityYear", validityDates[0]);
		map.put("ValidityMon", validityDates[1]);
		map.put("ValidityDay", validityDates[2]);
		// 注册数
		map.put("NumNum", gb.getOperType());
		GovBusinessApi.sendFinishOrderCode(getActivity(), listener, map);
	}

	/**
	 * 验证短信验证结果
	 */
	public void verifySmsCode(String tel, String smsCode) {
		// An empty phone is checked before an empty code, and either one stops the call with a
		// toast before any request is sent.
		if (TextUtils.isEmpty(tel)) {
			ToastHelper.getInstance().showLong("请输入手机号码");
			return ;
		}

		if (TextUtils.isEmpty(smsCode)) {
			ToastHelper.getInstance().showLong("请输入短信验证码");
			return ;
		}
		// 收集完成短信验证码校验
		HttpResponseListener listener = response -> getView().onSmsCodeChecked(HttpHelper.checkResponse(response));
		// 请求参数
		Map<String, String> main = new HashMap<>();
		main.put("tel", tel);
		main.put("smsCode", smsCode);
		GovBusinessApi.verifyFinishOrderCode(getActivity(), listener, main);
	}
}
