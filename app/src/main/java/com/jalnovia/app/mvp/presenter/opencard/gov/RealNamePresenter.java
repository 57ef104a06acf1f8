/*
 * Checks a customer's name, certificate number and certificate type against the server through
 * GovBusinessApi and hands the pass or fail result to the view.
 */
package com.jalnovia.app.mvp.presenter.opencard.gov;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.GovBusinessApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 政务实名校验逻辑
 */

public class RealNamePresenter extends ActivityPresenter<RealNameContract.ConfirmCallback>{
	
	public RealNamePresenter(AppActivity activity, RealNameContract.ConfirmCallback view) {
		super(activity, view);
	}

	/**
	 * 实名制校验
	 */
	public void verifyCertificate(String custName, String certId, String certType){
		HttpResponseListener listener = response -> {
			// Every response reaches the view, failed checks included, as the checkResponse
			// result; no toast or cache write happens here.
			boolean isValid = HttpHelper.checkResponse(response);
			getView().onCertVerified(isValid);
		};

		Map<String, String> map = new HashMap<>();
		map.put("custname", custName);
		map.put("certid", certId);
		map.put("certtype", certType);
		GovBusinessApi.verifyBusinessInfo(getActivity(), listener, map);
	}
}
