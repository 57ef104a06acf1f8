/*
 * Builds and sends the create or modify request for a government work order, reading the order
 * from GovCache and writing the server's answer back. submitWorkOrder picks the cached bean by
 * operType (MOD takes the modify copy, anything else the main one), fills a string map and posts
 * it through GovBusinessApi; the listener handles the response later. The cached GovBean, with its
 * delegate and certificate dictionary entry, must be filled before the call.
 */
package com.jalnovia.app.mvp.presenter.opencard.gov;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.DateUtils;
import com.app.jaf.log.Logger2;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.model.request.GovBusinessApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovWorkOrderBean;
import com.jalnovia.app.mvp.module.opencard.gov.GovBean;
import com.jalnovia.app.mvp.module.opencard.gov.GovCache;
import com.jalnovia.app.mvp.module.opencard.gov.GovTypes;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 新增/修改工单请求接口
 */
public class OrderDeletePresenter extends ActivityPresenter<OrderPresenterView.View2> {
		
	public OrderDeletePresenter(AppActivity activity, OrderPresenterView.View2 view) {
		super(activity, view);
	}
    
	/**
	 * 保存创建工单
	 */
	public void submitWorkOrder(String operType) {
		// 工单成功回调, 保存工单号
		HttpResponseListener listener = response -> {
			if (HttpHelper.checkResponse(response)) {
				GovWorkOrderBean data = (GovWorkOrderBean) response;
				// Only ADD reads order data from the response; an empty workid shows a toast and
				// returns, skipping onWorkOrderSaved.
				if ("ADD".equals(operType)) {
					if (TextUtils.isEmpty(data.getWorkid())) {
						ToastHelper.getInstance().showLong("工单号为空");
						return;
					}
					GovBean gb = GovCache.getInstance().getGovBean();
					// The response end date is parsed with a pattern that includes time of day,
					// unlike the yyyyMMdd sent in the request.
					gb.setEndDate(DateUtils.parseToMillis(data.getEnddate(), "yyyyMMddHHmmss"));
					gb.setWorkId(data.getWorkid());
                    gb.setInfoUrl(data.getInfourl());
                    gb.setRemark(data.getUrlqrcode());
                    gb.setVerifyCode(data.getVerifycode());
					gb.setState("0");
					GovCache.getInstance().saveGovBean(gb);
				}else if ("MOD".equals(operType)) {
                    // MOD reads the modify copy again when the response arrives, saves it as the
                    // main bean and posts GovFlag on HermesEventBus.
                    GovBean gb = GovCache.getInstance().getGovBeanModify();
                    GovCache.getInstance().saveGovBean(gb);
                    HermesEventBus.getDefault().post(new GovTypes.GovFlag());
                    ToastHelper.getInstance().showLong("修改工单成功");
                }

				// Reached by every successful response except an ADD without workid, including
				// operType values other than ADD and MOD.
				getView().onWorkOrderSaved(operType);
			}
		};
		// 请求参数
		Map<String, String> map = new HashMap<>();
		GovBean gb = null;
		if ("MOD".equals(operType)) {
			gb = GovCache.getInstance().getGovBeanModify();
		} else {
			gb = GovCache.getInstance().getGovBean();
		}
		if (gb == null) {
			ToastHelper.getInstance().showLong("数据异常");
			return;
		}
		//创建工单
		if ("ADD".equals(operType)) {
			// A zero end date leaves enddate out of the map; non-ADD calls send workid instead.
			if (gb.getEndDate() != 0) {
				map.put("enddate", DateUtils.formatTimestamp(gb.getEndDate(), "yyyyMMdd"));
			}
		} else {
			map.put("workid", gb.getWorkId());
		}
		map.put("workname", gb.getWorkName());
		map.put("opertype", operType);
		map.put("reccount", gb.getOperType());
		map.put("memo", gb.getRecCount());
		map.put("custname", gb.getMemo());
		// 证件类型
		map.put("certtype", gb.getMciSaDictBean().getDictId());
		// 证件号码
		map.put("certid", gb.getCertId());
		// 地址
		map.put("address", gb.getAddress());
		map.put("phototype", "CerttypePhoto");
		// custfaceid is the serial number PhotoUploadPresenter stored with setCustFaceId, so it is
		// set only after that upload has succeeded.
		map.put("custfaceid", gb.getCustFaceId());
		//委托人姓名
		map.put("delegatename", gb.getDelegate().idName);
		//委托人证件类型
        map.put("delegateidtype", "5");
		//委托人证件号码
		map.put("delegateid", gb.getDelegate().idCardNo);
		//委托人地址
		map.put("delegateaddr", gb.getDelegate().idAddress);
		//请求
		Logger2.debug(InputValidator.mapToString(map));
		GovBusinessApi.submitInfoCollectionOrder(getActivity(), listener, map);
	}
}
