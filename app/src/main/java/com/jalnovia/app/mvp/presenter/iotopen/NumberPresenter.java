/*
 * Presenter for choosing a service number. Each method sends one IotApi request and passes the
 * parsed result to NumberView. loadNumberList searches by a pattern. checkNumber and
 * queryNumberStatus post one number and return only a success flag. randomNumber asks for one
 * number and sends no parameters.
 */
package com.jalnovia.app.mvp.presenter.iotopen;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotNumberListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotNumberRandomGsonBean;
import com.jalnovia.app.mvp.model.request.IotApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: IOT开户-选择号码
 */

public class NumberPresenter extends ActivityPresenter<NumberContract.NumberView> {


	public NumberPresenter(AppActivity activity, NumberContract.NumberView view) {
		super(activity, view);
	}

	/**
	 * 获取有效的手机号码
	 *
	 * @param mobileno      标识，号码规则
	 */
	public void loadNumberList(String mobileno) {
		// Hides the soft keyboard before the search request is sent.
		UiUtils.hideKeyboard(getActivity());
		HttpResponseListener httpResponse = response -> {
			// The list starts empty and is always passed to the view, so a failed check or a null
			// mobilelist shows an empty list rather than skipping the callback.
			List<QueryParam> list = new ArrayList<>();
			if (HttpHelper.checkResponse(response)) {
				IotNumberListGsonBean bean = (IotNumberListGsonBean) response;
				List<IotNumberListGsonBean.TocNoRes> numberList = bean.getMobilelist();
				if (numberList != null) {
					for (IotNumberListGsonBean.TocNoRes res : numberList) {
						// Each server entry is reduced to its mobileno, wrapped in a QueryParam.
						list.add(new QueryParam(res.getMobileno()));
					}
				}
			}
			getView().showNumberList(list);
		};
		Map<String, String> param = new HashMap<>();
		param.put("mobileno", mobileno);
		IotApi.getMobileNumbers(getActivity(), httpResponse, param);

	}

	/**
	 * 验证号码是否可使用
	 *
	 * @param mobileno  号码
	 */
	public void checkNumber(String mobileno) {
		HttpResponseListener httpResponse = response -> {
			boolean result = HttpHelper.checkResponse(response);
			getView().showNumberValid(result);
		};

		Map<String, String> param = new HashMap<>();
		param.put("mobileno", mobileno);
		IotApi.pickTempNumber(getActivity(), httpResponse, param);
	}

	/**
	 * 释放号码资源
	 *
	 * @param mobileno  号码
	 */
	public void queryNumberStatus(String mobileno) {
		HttpResponseListener httpResponse = response -> {
			boolean result = HttpHelper.checkResponse(response);
			getView().showNumberStatus(result);
		};

		Map<String, String> param = new HashMap<>();
		param.put("mobileno", mobileno);
		// The number is sent to IotApi.releaseTempNumber, and the outcome is reported through
		// showNumberStatus.
		IotApi.releaseTempNumber(getActivity(), httpResponse, param);
	}

	/**
	 * 获取随机的手机号码
	 *
	 */
	public void randomNumber() {
		HttpResponseListener httpResponse = response -> {
			// Defaults to an empty string, so the view still receives a value when the response
			// fails.
			String number = "";
			if (HttpHelper.checkResponse(response)) {
				IotNumberRandomGsonBean bean = (IotNumberRandomGsonBean) response;
				number = bean.getMobileno();
			}
			getView().showRandomNumber(number);
		};
		IotApi.getRandomMobileNumbers(getActivity(), httpResponse, new HashMap<>());
	}

}
