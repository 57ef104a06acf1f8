/*
 * Builds the e-sign request for a broadband opening, reading nearly every value from the
 * "kd_open_config" preferences written earlier in that flow. The stored kd type, which defaults to
 * 1, picks the variant. Type 1 uses the account mobile and sets extra auth and business-type
 * fields. Type 2 uses the broadband account and prefers the real-name manager's card for the
 * agent. getSignInfo and getExtras identify the customer, and buildBusinessContext renders the
 * printed form, including a package description assembled from several stored fields. The Context
 * is used only to resolve payment-mode strings.
 */
package com.jalnovia.app.mvp.module.esign;

import android.content.Context;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.esign.ESignBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import app.framework.base.util.PreferenceStore;

import java.util.Map;

/**
 * 宽带开户签字参数构建器
 */
public class KdOpenSignBuilder extends ESignParams {

    /**
     * Used only in buildBusinessContext to look up the payment-mode string resources.
     */
    private Context context;

    public KdOpenSignBuilder(Context context) {
        this.context = context;
    }

    @Override
    public ESignBean.ESignInfoBean getSignInfo() {
        ESignBean.ESignInfoBean signInfo = createDefaultSignInfo();
        signInfo.setBusinessContext(buildBusinessContext());
        signInfo.setBusinessId(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_crmOrderId"));
        signInfo.setCustomerName(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_custname"));
        signInfo.setIdCard(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_idcode"));
        // Any value other than 1 or 2 leaves the mobile and the type-1-only fields at
        // createDefaultSignInfo's values.
        int kd_type = PreferenceStore.getInstance().getInt("kd_open_config", "kd_open_kd_type", 1);
        if (kd_type == 1) {
            signInfo.setMobile(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile"));
            signInfo.setGongdanid("");
            signInfo.setAuthType("AuthCheckA");
            signInfo.setBusinessType("ChangeProduct");
        } else if (kd_type == 2) {
            signInfo.setMobile(PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_aucount"));
        }
        return signInfo;
    }

    @Override
    public Map<String, String> getExtras(String agreementId, String prodOfferId) {
        Map<String, String> extras = buildOrderStatusParams(agreementId, prodOfferId);
        // Mirrors the branch in getSignInfo, so the customer number and the signed mobile come
        // from the same key; an unknown type sends an empty custNumber.
        int kd_type = PreferenceStore.getInstance().getInt("kd_open_config", "kd_open_kd_type", 1);
        String custNumber = "";
        if (kd_type == 1) {
            custNumber = PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile");
        } else if (kd_type == 2) {
            custNumber = PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_aucount");
        }
        extras.put("orderType", "1");
        extras.put("custNumber", custNumber);
        // custName always comes from the stored customer name, even when the form's agent name
        // below is replaced by the manager's card.
        extras.put("custName", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_custname"));
        return extras;
    }

    private String buildBusinessContext() {
        StringBuilder content = new StringBuilder();
        int kd_type = PreferenceStore.getInstance().getInt("kd_open_config", "kd_open_kd_type",1);
        String businesstype = "手机宽带";
        String validationmode = "凭随机短信码";
        String mobile = PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile");
        String cetName = PreferenceStore.getInstance().getString("kd_open_config", "kd_open_custname");
        String certId = PreferenceStore.getInstance().getString("kd_open_config", "kd_open_idcode");
        // For type 1, the agent's name and ID stay the stored customer's unless the "other
        // manager" flag is set and RealNameStore holds a card. Type 2 switches to the manager card
        // whenever one exists, with no flag check.
        if (kd_type == 1) {
            if (PreferenceStore.getInstance().getBoolean("SP_REAL_NAME_INFO", "KEY_SP_IS_OTHER_MANAGER")) {
                IdCard mangeCard = RealNameStore.getInstance().getIdCard();
                if (mangeCard != null) {
                    cetName = mangeCard.idName;
                    certId = mangeCard.idCardNo;
                }
            }
        } else if (kd_type == 2) {
            businesstype = "独立宽带";
            validationmode = "凭有效证件";
            mobile = PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_aucount");
            IdCard mangeCard = RealNameStore.getInstance().getIdCard();
            if (mangeCard != null) {
                cetName = mangeCard.idName;
                certId = mangeCard.idCardNo;
            }
        }
        // Only codes 2 and 0 map to a resource string; any other code prints an empty payment
        // mode.
        int payType = PreferenceStore.getInstance().getInt("kd_open_config", "kd_open_pay_type");
        String payment = "";
        if (payType == 2) {
            payment = context.getString(R.string.un);
        } else if (payType == 0) {
            payment = context.getString(R.string.uo);
        }
        // The package description joins stored values with "----". For type 1, name "A", price
        // "98", contract "12" and note "N" give "A(手机宽带)----98元/年----12个月合约期----N"; for type 2 the
        // bracket reads 独立宽带.
        content.append(formatFieldWithSection("经办人", cetName))
                .append(formatFieldWithSection("证件号码", certId))
                .append(formatFieldWithSection("证件类型", "身份证"))
                .append(formatFieldWithSection("产品类型", "宽带"))
                .append(formatFieldPadded("业务类型", "宽带开户"))
                .append(formatFieldWithSection("宽带账号", mobile))
                .append(formatFieldWithSection("优惠费用：0.00                     实收费用", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_totleMoney")))
                .append(formatFieldWithSection("装机地址", PreferenceStore.getInstance().getString("kd_open_config", "kd_address")))
                .append(formatFieldWithSection("鉴权方式", validationmode))
                .append(formatFieldWithSection("付费模式", payment))
                .append(formatFieldPadded("使用人", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_custname")))
                .append(formatFieldWithSection("联系电话", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_lxphome")))
                .append(formatFieldWithSection("通讯地址", PreferenceStore.getInstance().getString("kd_open_config", "kd_address_idcard")))
                .append(formatFieldWithSection("套餐说明", PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_name") + "(" + businesstype + ")" + "----" + PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_price_service") + "元/年" + "----" +
                        PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_contract") + "个月合约期" + "----" + PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_solutionDes")))
                .append(formatFieldWithSection("新增服务功能", "个人宽带主体业务"));
        return content.toString();
    }
}
