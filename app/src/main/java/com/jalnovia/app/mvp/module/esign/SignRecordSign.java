/*
 * Supplies order-status parameters for a sign record stored earlier. getSignInfo returns null.
 * getExtras copies the order type, customer number and name from the ESignBean saved under
 * SP_EESIGN. buildCrmOrderParams instead adds the CRM order id and the current user's phone.
 */
package com.jalnovia.app.mvp.module.esign;

import app.framework.base.util.PreferenceStore;
import com.jalnovia.app.mvp.model.bean.gsonbean.esign.ESignBean;

import java.util.Map;

public class SignRecordSign extends ESignParams {

	@Override
	public ESignBean.ESignInfoBean getSignInfo() {
		return null;
	}

	@Override
	public Map<String, String> getExtras(String orderId, String token) {
		Map<String, String> extras = buildOrderStatusParams(orderId, token);

		ESignBean eSignBean = (ESignBean) PreferenceStore.getInstance().getObject("SP_EESIGN", "SP_KEY_ESIGN_INFO",
				ESignBean.class);
		ESignBean.SignRecordBean signRecord = eSignBean.getSignRecord();
		extras.put("orderType", signRecord.getOrderType());
		extras.put("custNumber", signRecord.getCustNumber());
		extras.put("custName", signRecord.getCustName());

		return extras;
	}

	/**
	 * Uses the same keys as IdentityConfirmSign.getExtras, taking crmOrderId from the orderId
	 * argument.
	 */
	public Map<String, String> buildCrmOrderParams(String orderId, String token) {
		Map<String, String> extras = buildOrderStatusParams(orderId, token);
		extras.put("crmOrderId", orderId);
		extras.put("mobileNo",
				PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER"));
		return extras;
	}
}
