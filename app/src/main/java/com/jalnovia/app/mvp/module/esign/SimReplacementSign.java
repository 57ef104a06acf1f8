/*
 * Builds the e-sign request for a replacement SIM card. The business context combines the stored
 * ID card and the current SIM number from SimInfoStore with fixed notice and declaration text.
 * getSignInfo uses the SIM info's remark as the business id. getExtras marks the order-status
 * request with order type "i" and adds the current user's phone and the card holder's name, so the
 * ID card, phone and SIM info must be stored before these calls.
 */
package com.jalnovia.app.mvp.module.esign;

import app.framework.base.util.PreferenceStore;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.esign.ESignBean;
import com.jalnovia.app.mvp.module.sensebusiness.sim.SimInfo;
import com.jalnovia.app.mvp.module.sensebusiness.sim.SimInfoStore;

import java.util.Map;

public class SimReplacementSign extends ESignParams {

	private String buildBusinessContext() {
		IdCard idCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD",
				IdCard.class);
		SimInfo simInfo = SimInfoStore.getInstance().get();

		StringBuilder businessContextSb = new StringBuilder();
		// Labels given an empty value are followed by literal lines appended directly, each ending
		// in its own "§", so those lines bypass the field formatters.
		businessContextSb.append(formatFieldWithSection("经办人", idCard.idName))
				.append(formatFieldWithSection("证件号码", idCard.idCardNo))
				.append(formatFieldWithSection("业务类型", "空白卡补卡"))
				.append(formatFieldWithSection("鉴权方式", "用户凭密码"))
				.append(formatFieldWithSection("新SIM卡号", simInfo.getSim()))
				.append(formatFieldWithSection("客户须知", ""))
				.append("1.新SIM卡的PIN码为1234或0000，客户可自行修改。" + "§")
				.append("2.PIN码累计输错三次会锁卡，锁卡后可凭服务密码登陆portal.example自行查询PUK码进行解锁，"
						+ "或凭有效证件到服务厅解PUK，在手机上输入PUK码才能解码，" + "PUK码累计输错十次会销卡，需要重新补卡。" + "§")
				.append(formatFieldWithSection("重要提示", ""))
				.append("（1）2G/3G手机流量大流量套餐与4G产品互斥，如办理4G产品，原2G/3G手机流量不限套餐将失效，"
						+ "且无法重新申请和恢复；" + "§").append("（2）补换USIM卡不属于4G产品业务，"
								+ "不影响2/3G手机流量不限套餐的使用；" + "§").append("（3）原2/3G手机流量/GPRS套餐不含4G流量。"
										+ "§")
				.append(formatFieldWithSection("本人现需办理补卡业务，为了合法、方便地使用移动通信服务，现做如下保证", ""))
				.append("1、本人为该号码的唯一合法使用人；" + "§")
				.append("2、本人所提供的信息真实、准确；" + "§")
				.append("3、因办理补卡业务而产生的任何责任包括但不限于该号码的真实使用人或其他任何有依据的第三人主张权利而引起的纠纷"
						+ "或对他人利益的侵犯，皆由本人承担；" + "§")
				.append("4、上述纠纷未解决前有其它权利人（包括但不限于善意第三人）主张对该号码的权益，"
						+ "本人自愿无条件放弃该号码及与该号码相关的所有权益。" + "§")
				.append("5、本人确认已阅读并同意本单内容及背面所载之协议。" + "§").append(formatFieldPadded("辅助验证类型", "无"));
		return businessContextSb.toString();
	}

	@Override
	public ESignBean.ESignInfoBean getSignInfo() {

		SimInfo simInfo = SimInfoStore.getInstance().get();

		ESignBean.ESignInfoBean eSignInfo = createDefaultSignInfo();
		eSignInfo.setBusinessContext(buildBusinessContext());
		// The business id comes from the SIM info remark, not from a stored CRM order id as in the
		// other sign types.
		eSignInfo.setBusinessId(simInfo.getRemark());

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
		extras.put("orderType", "i");
		String mobile = PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER");
		extras.put("custNumber", mobile);

		IdCard idCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD",
				IdCard.class);
		// The customer name is the ID card holder, the same person named as handler in the
		// business context.
		extras.put("custName", idCard.idName);

		return extras;
	}
}
