/*
 * Builds the e-sign request for a product change, reading everything from the
 * KEY_SP_ZDJ_PREPAY_INFO preference group. buildBusinessContext renders the handler phone, fees
 * and auth label, then one field per stored product followed by every product's detail text.
 * getSignInfo sets fixed auth and business type codes and splits the same product list into added
 * and removed id and name strings. getExtras marks the order-status request with order type "e"
 * and uses the prepay phone as customer number.
 */
package com.jalnovia.app.mvp.module.esign;

import android.text.TextUtils;

import app.framework.base.util.PreferenceStore;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.mvp.model.bean.gsonbean.esign.ESignBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneCommitOrderBean;

import java.util.Map;

public class ProductChangeSign extends ESignParams {

	private String buildBusinessContext() {

		StringBuilder businessContextSb = new StringBuilder();

		// The stored fee is divided by 100 before two-decimal formatting, so a stored "1990"
		// becomes 19.9. A missing or empty value keeps "0.00".
		String prepayFee = PreferenceStore.getInstance().getString("KEY_SP_ZDJ_PREPAY_INFO",
				"KEY_SP_ZDJ_PREPAY_FEE");
		String fee = "0.00";
		if (!TextUtils.isEmpty(prepayFee)) {
			double v = Double.parseDouble(prepayFee);
			fee = NumberUtils.getTwoDecimalFormat().format(v / 100.0D);
		}
		businessContextSb
				.append(formatFieldWithSection("经办人",
						PreferenceStore.getInstance().getString("KEY_SP_ZDJ_PREPAY_INFO", "KEY_SP_ZDJ_PREPAY_TEL")))
				.append(formatFieldWithSection("业务类型", "产品变更"))
				.append(formatFieldPadded("优惠费用", "0.00"))
				.append(formatFieldWithSection("实收费用", fee))
				.append(formatFieldWithSection("鉴权方式", "用户凭随机密码"));

		java.util.List<SelfPhoneCommitOrderBean.ProdInfoBean> list = PreferenceStore.getInstance().getList(
				"KEY_SP_ZDJ_PREPAY_INFO", "KEY_SP_ZDJ_PREPAY_PRODUCT_INFO",
				SelfPhoneCommitOrderBean.ProdInfoBean.class);
		// The product section is written only for a non-empty list, and a single "§" opens it.
		// Each product's field label depends on its optype: "订购" and "取消" get their own labels,
		// and any other value is filed under "其他". Null entries are skipped.
		if (null != list && list.size() > 0) {
			businessContextSb.append("§");
			for (SelfPhoneCommitOrderBean.ProdInfoBean bean : list) {
				if (null != bean) {
					if ("订购".equals(bean.getOptype())) {
						businessContextSb.append(formatFieldWithSection("订购产品", bean.getProdname()));
					} else if ("取消".equals(bean.getOptype())) {
						businessContextSb.append(formatFieldWithSection("退订产品", bean.getProdname()));
					} else {
						businessContextSb.append(formatFieldWithSection("其他", bean.getProdname()));
					}
				}
			}

			// A second pass appends each product's detail text after the plan-description heading,
			// each followed by "§".
			businessContextSb.append("【套餐说明】  ");
			for (SelfPhoneCommitOrderBean.ProdInfoBean bean : list) {
				if (null != bean) {
					businessContextSb.append(bean.getDetailinfo()).append("§");
				}
			}
		}
		return businessContextSb.toString();
	}

	@Override
	public ESignBean.ESignInfoBean getSignInfo() {
		ESignBean.ESignInfoBean eSignInfo = createDefaultSignInfo();
		eSignInfo.setAuthType("AuthCheckA");
		eSignInfo.setBusinessType("ChangeProduct");
		eSignInfo.setBusinessContext(buildBusinessContext());

		eSignInfo.setBusinessId(PreferenceStore.getInstance().getString("KEY_SP_ZDJ_PREPAY_INFO",
				"KEY_SP_ZDJ_CRM_ORDER_ID"));

		String prepayTel = PreferenceStore.getInstance().getString("KEY_SP_ZDJ_PREPAY_INFO", "KEY_SP_ZDJ_PREPAY_TEL");
		eSignInfo.setMobile(prepayTel);

		eSignInfo.setGongdanid("");

		// The list is read again here. Products whose optype is neither "订购" nor "取消" are left out
		// of the id and name fields, although the business context still lists them.
		java.util.List<SelfPhoneCommitOrderBean.ProdInfoBean> list = PreferenceStore.getInstance().getList(
				"KEY_SP_ZDJ_PREPAY_INFO", "KEY_SP_ZDJ_PREPAY_PRODUCT_INFO",
				SelfPhoneCommitOrderBean.ProdInfoBean.class);
		if (null != list && list.size() > 0) {
			StringBuilder add_productIDSB = new StringBuilder();
			StringBuilder add_productNameSB = new StringBuilder();
			StringBuilder del_productIDSB = new StringBuilder();

			StringBuilder del_productNameSB = new StringBuilder();
			// Example: products p1 and p2 ordered and p3 cancelled give add ids "p1§p2§" and del
			// ids "p3§" before trimming.
			for (SelfPhoneCommitOrderBean.ProdInfoBean bean : list) {
				if (null != bean) {
					if ("订购".equals(bean.getOptype())) {
						add_productIDSB.append(bean.getProdid()).append("§");
						add_productNameSB.append(bean.getProdname()).append("§");
					} else if ("取消".equals(bean.getOptype())) {
						del_productIDSB.append(bean.getProdid()).append("§");
						del_productNameSB.append(bean.getProdname()).append("§");
					}
				}
			}
			// drop the trailing separator of each joined list
			if (add_productIDSB.length() > 0) {
				add_productIDSB.deleteCharAt(add_productIDSB.length() - 1);
			}

			if (add_productNameSB.length() > 0) {
				add_productNameSB.deleteCharAt(add_productNameSB.length() - 1);
			}

			if (del_productIDSB.length() > 0) {
				del_productIDSB.deleteCharAt(del_productIDSB.length() - 1);
			}

			if (del_productNameSB.length() > 0) {
				del_productNameSB.deleteCharAt(del_productNameSB.length() - 1);
			}

			// If no product of a kind exists, its builder stays empty and the field is set to an
			// empty string. If the list is missing or empty, none of these setters are called.
			eSignInfo.setAddProductId(add_productIDSB.toString());
			eSignInfo.setAddProductName(add_productNameSB.toString());
			eSignInfo.setDelProductId(del_productIDSB.toString());
			eSignInfo.setDelProductName(del_productNameSB.toString());
		}

		return eSignInfo;
	}

	@Override
	public Map<String, String> getExtras(String orderId, String token) {
		Map<String, String> extras = buildOrderStatusParams(orderId, token);
		extras.put("orderType", "e");
		extras.put("custNumber", PreferenceStore.getInstance().getString("KEY_SP_ZDJ_PREPAY_INFO", "KEY_SP_ZDJ_PREPAY_TEL"));

		return extras;
	}
}
