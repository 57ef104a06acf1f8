/*
 * Builds the e-sign parameters for a business broadband install from a KdBusinessBean, using the
 * defaults and row formatters of the ESignParams base. getSignInfo starts from
 * createDefaultSignInfo, attaches the text made by buildBusinessContext, then sets the order id,
 * customer fields and fixed memo and auth type. getExtras starts from buildOrderStatusParams and
 * adds the order type and customer number and name. Every customer value is read through
 * getBusinessBean(), so that bean must be set before either method is called.
 */
package com.jalnovia.app.mvp.module.esign;

import android.content.Context;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.esign.ESignBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import app.framework.base.util.PreferenceStore;

import java.util.Map;

/**
 * 商宽开户业务电子签字参数构建器
 */
public class KdBusinessSignBuilder extends ESignParams {

    /**
     * Used only to resolve the two pay-type texts in buildBusinessContext.
     */
    private Context context;
    private KdBusinessBean kdBusinessBean;

    public KdBusinessSignBuilder(Context context, KdBusinessBean kdBusinessBean) {
        this.context = context;
        this.kdBusinessBean = kdBusinessBean;
    }

    /**
     * Customer name, ID number and mobile come from the business bean. The business id is read
     * from the kd_open_config store under the same key KdOpenSignBuilder uses.
     */
    @Override
    public ESignBean.ESignInfoBean getSignInfo() {
        // The business context is built first, and the fields set after it override the defaults
        // from the base class.
        ESignBean.ESignInfoBean signInfo = createDefaultSignInfo();
        signInfo.setBusinessContext(buildBusinessContext());
        signInfo.setBusinessId(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_crmOrderId"));
        signInfo.setCustomerName(kdBusinessBean.getBusinessBean().getCetName());
        signInfo.setIdCard(kdBusinessBean.getBusinessBean().getCertId());
        signInfo.setMobile(kdBusinessBean.getBusinessBean().getMobile());
        // gongdanid is sent as an empty string rather than left at its default.
        signInfo.setGongdanid("");
        signInfo.setBusinessMemo("商业宽带");
        signInfo.setAuthType("AuthCheckA");
        return signInfo;
    }

    @Override
    public Map<String, String> getExtras(String agreementId, String prodOfferId) {
        // The base map already holds the agreement and product-offer values. The keys below are
        // added on top and replace any base entries with the same names.
        Map<String, String> extras = buildOrderStatusParams(agreementId, prodOfferId);
        // This order type differs from the "1" that KdOpenSignBuilder sends for personal
        // broadband.
        extras.put("orderType", "BIZKD_INSTALL");
        // This is the same mobile that getSignInfo sets, so the sign info and the extras name the
        // same customer.
        extras.put("custNumber", kdBusinessBean.getBusinessBean().getMobile());
        extras.put("custName", kdBusinessBean.getBusinessBean().getCetName());
        return extras;
    }

    private String buildBusinessContext() {
        StringBuilder content = new StringBuilder();
        // The mobile fills the 宽带账号 row. cetName and certId are only starting values, because the
        // manager card below may replace them.
        String mobile = kdBusinessBean.getBusinessBean().getMobile();
        String cetName = kdBusinessBean.getBusinessBean().getCetName();
        String certId = kdBusinessBean.getBusinessBean().getCertId();
        // The manager card replaces the handler name and ID number only when
        // KEY_SP_IS_OTHER_MANAGER is set and a card is stored. 使用人 still shows the bean's name.
        if (PreferenceStore.getInstance().getBoolean("SP_REAL_NAME_INFO", "KEY_SP_IS_OTHER_MANAGER")) {
            IdCard mangeCard = RealNameStore.getInstance().getIdCard();
            if (mangeCard != null) {
                cetName = mangeCard.idName;
                certId = mangeCard.idCardNo;
            }
        }
        // equals is called on the value itself, so a null pay type throws NullPointerException
        // instead of falling through to an empty 付费模式.
        String pay_type = kdBusinessBean.getBusinessBean().getPay_type();
        String payment = "";
        // Only pay types "2" and "0" map to a text; other values leave 付费模式 empty.
        if (pay_type.equals("2")) {
            payment = context.getString(R.string.un);
        } else if (pay_type.equals("0")) {
            payment = context.getString(R.string.uo);
        }
        String custChannelId = kdBusinessBean.getBusinessBean().getCustChannelId();
        // All three stay empty unless one of the three known channel ids matches. In that case the
        // two code rows are written with empty labels.
        String zhengqiyuan = "";
        String zhengqiyuanid = "";
        String zhengqiyuanname = "";
        // The channel id picks the channel name and the labels of the two rows that carry
        // getCodeId and getCodeName. An unmatched id leaves the channel name and both labels
        // empty.
        if ("IniOrgGrid".equals(custChannelId)) {
            //综合网格
            zhengqiyuan = "综合网格渠道";
            zhengqiyuanid = "综合网络发展人工号";
            zhengqiyuanname = "综合网络发展人";
        } else if ("IniOrgAgent".equals(custChannelId)) {
            //代理渠道
            zhengqiyuan = "代理渠道";
            zhengqiyuanid = "发展代理商编码";
            zhengqiyuanname = "发展代码商";

        } else if ("IniOrgCustMgr".equals(custChannelId)) {
            //客户经理
            zhengqiyuan = "客户经理渠道";
            zhengqiyuanid = "客户经理人工号";
            zhengqiyuanname = "客户经理人名称";

        }
        // 装机地址 and 通讯地址 both show getAddress. The 套餐说明 row reads e.g.
        // "X(商业宽带)----100元/年----12个月合约期----Y".
        content.append(formatFieldWithSection("经办人", cetName))
                .append(formatFieldWithSection("证件号码", certId))
                .append(formatFieldWithSection("证件类型", "身份证"))
                .append(formatFieldWithSection("产品类型", "宽带"))
                .append(formatFieldPadded("业务类型", "宽带开户"))
                .append(formatFieldWithSection("宽带账号", mobile))
                .append(formatFieldWithSection("优惠费用：0.00                     实收费用", kdBusinessBean.getBusinessBean().getTotal_money()))
                .append(formatFieldWithSection("装机地址", kdBusinessBean.getBusinessBean().getAddress()))
                .append(formatFieldWithSection("鉴权方式", "凭随机短信码"))
                .append(formatFieldWithSection("付费模式", payment))
                .append(formatFieldPadded("使用人", kdBusinessBean.getBusinessBean().getCetName()))
                .append(formatFieldWithSection("联系电话", kdBusinessBean.getBusinessBean().getLinkMobile()))
                .append(formatFieldWithSection("商户名称", kdBusinessBean.getBusinessBean().getCustManage()))
                .append(formatFieldWithSection("发展人工号", kdBusinessBean.getBusinessBean().getJoinId()))
                .append(formatFieldWithSection("政企发展渠道", zhengqiyuan))
                .append(formatFieldWithSection(zhengqiyuanid, kdBusinessBean.getBusinessBean().getCodeId()))
                .append(formatFieldWithSection(zhengqiyuanname, kdBusinessBean.getBusinessBean().getCodeName()))
                .append(formatFieldWithSection("通讯地址", kdBusinessBean.getBusinessBean().getAddress()))
                .append(formatFieldWithSection("套餐说明", kdBusinessBean.getBusinessBean().getSolutionName() + "(商业宽带)----" + kdBusinessBean.getBusinessBean().getPrice() + "元/年" + "----" +
                        kdBusinessBean.getBusinessBean().getContract() + "个月合约期" + "----" + kdBusinessBean.getBusinessBean().getSubName()));
        // Appended after 套餐说明 as the final row. Its fixed text differs from the 个人宽带主体业务 used by
        // KdOpenSignBuilder.
        content.append(formatFieldWithSection("新增服务功能", "宽带开户主体业务"));
        return content.toString();
    }
}
