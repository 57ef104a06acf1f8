/*
 * Submits the main IOT order. It reads the customer name and id saved under SP_REAL_NAME_INFO,
 * combines them with the number, IMSI and ICCID from IotInfoBean, and posts the map through
 * IotApi.commitMainOrder. The view gets the order id only when checkResponse passes; a failure
 * produces no view call.
 */
package com.jalnovia.app.mvp.presenter.iotopen;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotOrderSubmitGsonBean;
import com.jalnovia.app.mvp.model.request.IotApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: IOT开户-提交订单
 */

public class OrderPresenter extends ActivityPresenter<OrderContract.OrderView> {


	public OrderPresenter(AppActivity activity, OrderContract.OrderView view) {
		super(activity, view);
	}


	/**
	 * 选择完套餐后，生产IOT业务订单
	 *
	 * @param infoBean      标识，参数实体
	 */
	public void submitOrder(IotInfoBean infoBean) {
		HttpResponseListener httpResponse = response -> {
			if (HttpHelper.checkResponse(response)) {
				IotOrderSubmitGsonBean bean = (IotOrderSubmitGsonBean) response;
				getView().showOrderId(bean.getOrderid());
			}
		};

		IdCard idCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
		// A missing stored IdCard yields an empty custName rather than a null parameter.
		String custName = idCard == null ? "" : idCard.idName;
		String custid = PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_CUSTID");
		Gson gson = new Gson();
		// The product list is always empty here, so prodList is sent as the JSON text of an empty
		// array.
		List prodlist = new ArrayList<>();
		String prodListStr = gson.toJson(prodlist);

		Map<String, String> param = new HashMap<>();
		param.put("custid", custid);
		param.put("custName", custName);
		param.put("servnumber", infoBean.getSelectedNum());
		// password and remark are sent as empty strings.
		param.put("password", "");
		param.put("imsi", infoBean.getImsi());
		param.put("iccid", infoBean.getIccid());
		param.put("remark", "");
		param.put("prodList", prodListStr);

		IotApi.commitMainOrder(getActivity(), httpResponse, param);
	}

}
