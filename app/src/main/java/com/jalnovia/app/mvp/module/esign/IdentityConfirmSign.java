/*
 * Builds the e-sign request for an identity confirmation. getSignInfo starts from the inherited
 * default sign info, then fills the business context and customer fields from the
 * SP_REAL_NAME_INFO preference group. getExtras adds the CRM order id and the current user's phone
 * to the inherited order-status parameters. Everything is read from preferences at call time, so
 * the real-name flow must already have stored the ID card, order id and phone.
 */
package com.jalnovia.app.mvp.module.esign;

import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.esign.ESignBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import app.framework.base.util.PreferenceStore;

import java.util.Map;

public class IdentityConfirmSign extends ESignParams {

	/**
	 * Appends labelled fields in a fixed order. The customer's ID card supplies the name, address
	 * and number, and these reappear under the contact and customer-address labels. When no
	 * manager card is stored, the three handler fields fall back to "无".
	 */
	private String buildBusinessContext() {
		StringBuilder businessContextSb = new StringBuilder();
		IdCard idCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD",
				IdCard.class);
		IdCard prectIdCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD_MANAGER",
				IdCard.class);
		String authType = "证件鉴权";
		// Auth type code 6 switches to the SMS-plus-service-password wording; any other code keeps
		// the certificate-check label.
		if (6 == RealNameStore.getInstance().getAuthType()) {
			authType = "随机短信密码+服务密码";
		}
		businessContextSb.append(formatFieldPadded("业务类型", "身份确认"))
				.append(formatFieldWithSection("鉴权方式", authType))
				.append(formatFieldPadded("新客户名称", idCard.idName))
				.append(formatFieldWithSection("新证件地址", idCard.idAddress))
				.append(formatFieldPadded("新证件类型", "身份证"))
				.append(formatFieldWithSection("新证件号码", idCard.idCardNo))
				.append(formatFieldPadded("新联系人", idCard.idName))
				.append(formatFieldWithSection("新联系电话",
						PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER")))
				.append(formatFieldWithSection("新联系地址", idCard.idAddress))
				.append(formatFieldWithSection("新客户地址", idCard.idAddress))
				.append(formatFieldWithSection("受理备注", "无"))
				.append(formatFieldWithSection("经办人姓名", prectIdCard == null ? "无" : prectIdCard.idName))
				.append(formatFieldWithSection("经办人证件类型", prectIdCard == null ? "无" : "身份证"))
				.append(formatFieldWithSection("经办人证件号码", prectIdCard == null ? "无" : prectIdCard.idCardNo));

		return businessContextSb.toString();
	}

	@Override
	public ESignBean.ESignInfoBean getSignInfo() {
		ESignBean.ESignInfoBean eSignInfo = createDefaultSignInfo();
		eSignInfo.setBusinessContext(buildBusinessContext());
		eSignInfo
				.setBusinessId(PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_CRM_ORDER_ID"));

		// The ID card is read again rather than shared with buildBusinessContext, so each call
		// uses the value stored at that moment.
		IdCard idCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD",
				IdCard.class);
		eSignInfo.setCustomerName(idCard.idName);
		eSignInfo.setIdCard(idCard.idCardNo);
		eSignInfo.setMobile(PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER"));
		return eSignInfo;
	}

	@Override
	public Map<String, String> getExtras(String orderId, String token) {
		Map<String, String> extras = buildOrderStatusParams(orderId, token);
		// The orderId argument is sent as crmOrderId, while getSignInfo takes its businessId from
		// the stored KEY_SP_CRM_ORDER_ID.
		extras.put("crmOrderId", orderId);
		String mobile = PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER");
		extras.put("mobileNo", mobile);
		return extras;
	}
}
