/*
 * Builds the e-sign request for a service-password reset from the saved PasswordBean and the
 * real-name data in PreferenceStore. getSignInfo uses the bean's remark as the business id, and it
 * uses the stored ID card and current-user phone for the customer. getExtras sends the same phone
 * and name. buildBusinessContext renders the agent fields followed by the fixed customer
 * declaration text.
 */
package com.jalnovia.app.mvp.module.esign;

import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.esign.ESignBean;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordBean;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordStore;
import app.framework.base.util.PreferenceStore;

import java.util.Map;

/**
 * 密码重置业务电子签字参数构建器
 */
public class PasswordResetSignBuilder extends ESignParams {

    @Override
    public ESignBean.ESignInfoBean getSignInfo() {
        // Every method here reads the stored ID card's fields directly, so real-name info and the
        // password bean must be saved before any of them is called.
        PasswordBean passwordBean = PasswordStore.getInstance().loadBean();
        ESignBean.ESignInfoBean signInfo = createDefaultSignInfo();
        signInfo.setBusinessContext(buildBusinessContext());
        signInfo.setBusinessId(passwordBean.getRemark());
        IdCard idCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        signInfo.setCustomerName(idCard.idName);
        signInfo.setIdCard(idCard.idCardNo);
        signInfo.setMobile(PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER"));
        return signInfo;
    }

    @Override
    public Map<String, String> getExtras(String agreementId, String prodOfferId) {
        Map<String, String> extras = buildOrderStatusParams(agreementId, prodOfferId);
        extras.put("orderType", "j");
        // Uses the same current-user phone key as the sign info's mobile, so the two always agree.
        extras.put("custNumber", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER"));
        IdCard idCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        extras.put("custName", idCard.idName);
        return extras;
    }

    private String buildBusinessContext() {
        IdCard idCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        StringBuilder content = new StringBuilder();
        content.append(formatFieldWithSection("经办人", idCard.idName))
                .append(formatFieldWithSection("证件号码", idCard.idCardNo))
                .append(formatFieldWithSection("业务类型", "重置密码"))
                .append(formatFieldWithSection("鉴权方式", "用户凭有效证件"))
                .append(formatFieldWithSection("客户须知", ""))
                .append("本人现无法提供原服务密码，为了合法、方便地使用移动通信服务，特申请重置服务密码业务，并做如下保证：§")
                .append("1.本人为该号码的唯一合法使用人。§")
                .append("2.本人所提供的信息合法、真实、准确。§")
                .append("3.因办理该号码密码重置业务而产生的任何责任包括但不限于该号码的真实使用人或其他任何有依据的第三人主张权利而引起的纠纷，皆由本人承担；§")
                .append("4.上述纠纷未解决前有其他权利人（包括但不限于善意第三人）主张对该号码的权益，本人自愿无条件放弃该号码及与该号码相关的所有权益。§")
                .append("5.本人确认已阅读并同意本单内容及背面所载之协议。§")
                .append("温馨提示：服务密码是客户办理相关业务的重要身份识别凭证，请务必妥善保管！切忌设置过于简单的服务密码，如生日、证件号码、电话号码、弱密码等！切忌将服务密码随意告诉他人！");
        return content.toString();
    }
}
