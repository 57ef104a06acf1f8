/*
 * Builds the e-sign request for a GoTone-brand account opening from a GoToneBean plus the
 * real-name and product data cached in PreferenceStore. getSignInfo fills the inherited default
 * sign info with the order id, the stored customer identity and the chosen products joined by "§".
 * Its business context comes from buildBusinessContext, which renders the printed form as labelled
 * fields followed by product names and package details. getExtras adds order-status parameters for
 * the same customer. Every method rereads the stores on each call, so they must be filled before
 * signing.
 */
package com.jalnovia.app.mvp.module.esign;

import android.text.TextUtils;

import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.esign.ESignBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneCommitOrderGsonBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.module.pay.PaymentManager;
import app.framework.base.util.PreferenceStore;

import java.util.List;
import java.util.Map;

/**
 * 全球通签名参数构建器
 */
public class GoToneSignBuilder extends ESignParams {

    /**
     * Order data supplying the order id, phone number, fee, pay type, bill name and SIM; every
     * method reads it and none changes it.
     */
    private GoToneBean goToneBean;

    public GoToneSignBuilder(GoToneBean goToneBean) {
        this.goToneBean = goToneBean;
    }

    @Override
    public ESignBean.ESignInfoBean getSignInfo() {
        ESignBean.ESignInfoBean signInfo = createDefaultSignInfo();
        signInfo.setBusinessContext(buildBusinessContext());
        signInfo.setBusinessId(goToneBean.getOrderId());
        // Customer name, ID number and mobile are all set only when a stored ID card exists;
        // otherwise they keep whatever createDefaultSignInfo put there.
        IdCard idCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        if (idCard != null) {
            signInfo.setCustomerName(idCard.idName);
            signInfo.setIdCard(idCard.idCardNo);
            signInfo.setMobile(goToneBean.getPhone_num());
        }
        signInfo.setExt1("BrandTD");
        // Same product list that buildBusinessContext reads; when it is null or empty, the
        // add-product fields are left untouched.
        List<GotoneCommitOrderGsonBean.ProdInfoBean> prodInfoBeans =
                PreferenceStore.getInstance().getList("SP_GOTONE", "KEY_SP_GOTONE_PRODUCT_INFO", GotoneCommitOrderGsonBean.ProdInfoBean.class);
        if (prodInfoBeans != null && prodInfoBeans.size() > 0) {
            StringBuilder addProductIdSb = new StringBuilder();
            StringBuilder addProductNameSb = new StringBuilder();
            // Null entries are skipped, so both strings list only real products, in list order,
            // each followed by "§".
            for (GotoneCommitOrderGsonBean.ProdInfoBean prodInfoBean : prodInfoBeans) {
                if (null != prodInfoBean) {
                    addProductIdSb.append(prodInfoBean.getProdid());
                    addProductIdSb.append("§");
                    addProductNameSb.append(prodInfoBean.getProdname());
                    addProductNameSb.append("§");
                }
            }
            // Drops the trailing "§": ids "1" and "2" give "1§2§", then "1§2". If every entry was
            // null, the builders stay empty, the deletion is skipped and both fields become empty
            // strings.
            if (addProductIdSb.length() > 0) {
                addProductIdSb.deleteCharAt(addProductIdSb.length() - 1);
            }
            if (addProductNameSb.length() > 0) {
                addProductNameSb.deleteCharAt(addProductNameSb.length() - 1);
            }
            signInfo.setAddProductId(addProductIdSb.toString());
            signInfo.setAddProductName(addProductNameSb.toString());
        }
        return signInfo;
    }

    @Override
    public Map<String, String> getExtras(String agreementId, String prodOfferId) {
        Map<String, String> extras = buildOrderStatusParams(agreementId, prodOfferId);
        extras.put("orderType", "b");
        extras.put("custNumber", goToneBean.getPhone_num());
        IdCard idCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        // Falls back to an empty name rather than leaving the key out when no ID card is stored.
        extras.put("custName", idCard == null ? "" : idCard.idName);
        return extras;
    }

    private String buildBusinessContext() {
        StringBuilder content = new StringBuilder();
        String orderFee = goToneBean.getOrderFee();
        // Fee is stored in cents, so "12345" becomes 123.45 before two-decimal formatting, while
        // an empty or null fee keeps "0.00"; a non-numeric value makes Double.parseDouble throw
        // NumberFormatException.
        String realFee = "0.00";
        if (!TextUtils.isEmpty(orderFee)) {
            realFee = NumberUtils.getTwoDecimalFormat().format(Double.parseDouble(orderFee) / 100);
        }
        IdCard idCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        // The handling agent (经办人) comes from RealNameStore, while the user (使用人) and address come
        // from the stored ID card, so the two may be different people.
        IdCard manageCard = RealNameStore.getInstance().getIdCard();
        content.append(formatFieldWithSection("经办人", manageCard == null ? "" : manageCard.idName))
                .append(formatFieldWithSection("证件号码", manageCard == null ? "" : manageCard.idCardNo))
                .append(formatFieldWithSection("证件类型", "身份证"))
                .append(formatFieldWithSection("产品类型", "普通全球通"))
                .append(formatFieldWithSection("业务类型", "开户"))
                .append(formatFieldWithSection("优惠费用：0.00                     实收费用", realFee))
                .append(formatFieldWithSection("支付方式信息", PaymentManager.PayType.descriptionForCode(goToneBean.getPayType()) + "(" + realFee + ")"))
                .append(formatFieldWithSection("鉴权方式", "用户凭有效证件"))
                .append(formatFieldWithSection("付费模式", "全球通" + goToneBean.getBillName()))
                .append(formatFieldPadded("使用人", idCard == null ? "" : idCard.idName))
                .append(formatFieldWithSection("联系电话", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_TEL")))
                .append(formatFieldWithSection("通讯地址", idCard == null ? "" : idCard.idAddress))
                .append(formatFieldWithSection("SIM卡", goToneBean.getSim()));

        List<GotoneCommitOrderGsonBean.ProdInfoBean> prodInfoBeans =
                PreferenceStore.getInstance().getList("SP_GOTONE", "KEY_SP_GOTONE_PRODUCT_INFO", GotoneCommitOrderGsonBean.ProdInfoBean.class);
        // Product block: a "§", each product name followed by "§", then the package-note heading
        // and each product's detail text followed by "§". Unlike getSignInfo, this keeps the
        // trailing separator.
        if (prodInfoBeans != null && prodInfoBeans.size() > 0) {
            content.append("§");
            for (GotoneCommitOrderGsonBean.ProdInfoBean prodInfoBean : prodInfoBeans) {
                if (null != prodInfoBean) {
                    content.append(prodInfoBean.getProdname()).append("§");
                }
            }
            content.append("【套餐说明】  ");
            for (GotoneCommitOrderGsonBean.ProdInfoBean prodInfoBean : prodInfoBeans) {
                if (null != prodInfoBean) {
                    content.append(prodInfoBean.getDetailinfo()).append("§");
                }
            }
        }
        return content.toString();
    }
}
