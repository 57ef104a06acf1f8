/*
 * Builds the parameter sets for the e-sign flow. A static builder copies an ESignInfoBean into
 * both Intent extras and a map, and a default sign-info factory fills operator and fixed fields
 * from stored login data. Subclasses supply getSignInfo and getExtras, and ESignManager calls
 * getSignInfo and then buildSignParams. Two helpers format key-value text pieces, and one method
 * builds an order-status map.
 */
package com.jalnovia.app.mvp.module.esign;

import android.content.Intent;

import app.framework.base.constants.GuangdongCity;
import app.framework.base.util.EnumLookup;
import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.esign.ESignBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameManager;
import com.jalnovia.app.mvp.prefs.StoreCache;

import java.util.HashMap;
import java.util.Map;

public abstract class ESignParams {
    /**
     * Each value goes through putParam, so the intent and the map get the same keys; brand is
     * always empty, and bussinessDate comes from the caller rather than the bean.
     */
    public static Map<String, String> buildSignParams(Intent intent, ESignBean.ESignInfoBean sign, String currTime) {
        Map<String, String> info = new HashMap<>();

        putParam(intent, info, "bussinessDate", currTime);
        // Turns the HTML entity into the literal symbol, e.g. "a&sect;b" becomes "a§b".
        putParam(intent, info, "businessContext", sign.getBusinessContext().replaceAll("&sect;", "§"));
        putParam(intent, info, "authType", sign.getAuthType());
        putParam(intent, info, "businessId", sign.getBusinessId());
        putParam(intent, info, "businessType", sign.getBusinessType());
        putParam(intent, info, "businessMemo", sign.getBusinessMemo());
        putParam(intent, info, "recordMemo", sign.getRecordMemo());
        putParam(intent, info, "optCode", sign.getOptCode());
        putParam(intent, info, "optName", sign.getOptName());
        putParam(intent, info, "systemCode", sign.getSystemCode());
        putParam(intent, info, "mobile", sign.getMobile());
        putParam(intent, info, "customerName", sign.getCustomerName());
        putParam(intent, info, "idCard", sign.getIdCard());
        putParam(intent, info, "imageSystemId", sign.getImageSystemId());
        putParam(intent, info, "areaCode", sign.getAreaCode());
        putParam(intent, info, "unionPrint", sign.getUnionPrint());
        putParam(intent, info, "ext1", sign.getExt1());
        putParam(intent, info, "ext2", sign.getExt2());
        putParam(intent, info, "ext3", sign.getExt3());
        putParam(intent, info, "gongdanid", sign.getGongdanid());

        putParam(intent, info, "addProductId", sign.getAddProductId());
        putParam(intent, info, "addProductName", sign.getAddProductName());
        putParam(intent, info, "delProductId", sign.getDelProductId());
        putParam(intent, info, "delProductName", sign.getDelProductName());
        putParam(intent, info, "brand", "");
        return info;
    }

    /**
     * Joins with a full-width colon and ends with §; for example, key "A" and value "1" give
     * "A：1§".
     */
    public String formatFieldWithSection(String key, String value) {
        return key + "：" + value + "§";
    }

    /**
     * Same join, but padded with four spaces instead of §; for example, "A：1    ".
     */
    public String formatFieldPadded(String key, String value) {
        return key + "：" + value + "    ";
    }

    /**
     * A null intent is allowed and then only the map is filled; the map always receives the key,
     * even when the value is null.
     */
    public static void putParam(Intent intent, Map<String, String> params, String key, String value) {
        if (intent != null) {
            intent.putExtra(key, value);
        }
        params.put(key, value);
    }

    /**
     * wayId comes from the current store in StoreCache and crmoperId from stored config; imageUrl
     * and pdfUrl are always sent empty.
     */
    public Map<String, String> buildOrderStatusParams(String businessId, String issucceed) {
        Map<String, String> info = new HashMap<>();
        info.put("wayId", StoreCache.getInstance().requireStore().getStore().getWayid());
        info.put("crmoperId", PreferenceStore.getInstance().getString("hsh_config", "H5_AccountId")); //来源[H5_AccountId]-crm人员id
        info.put("businessId", businessId);
        info.put("issucceed", issucceed);
        info.put("imageUrl", "");
        info.put("pdfUrl", "");
        return info;
    }


    /**
     * Operator code, name, channel name and channel id are set only when a login bean is stored,
     * and areaCode only when its region maps to a city. The remaining fields get fixed values,
     * with the business type taken from RealNameManager and gongdanid from preferences.
     */
    public ESignBean.ESignInfoBean createDefaultSignInfo() {
        ESignBean.ESignInfoBean sign = new ESignBean.ESignInfoBean();

        TokenLoginBean loginBean = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN", "TokenLoginBean", TokenLoginBean.class);
        if (loginBean != null) {
            sign.setOptCode(loginBean.getAccountId());
            sign.setOptName(loginBean.getName());
            GuangdongCity city = EnumLookup.findByCode(loginBean.getRegion());
            if (city != null) {
                sign.setAreaCode(city.getAreaCode());
            }
            sign.setExt2(loginBean.getChannelName());
            sign.setExt3(loginBean.getChannelId());
        }

        sign.setAuthType("AuthCheckD");
        sign.setSystemCode("007");
        sign.setImageSystemId("");
        sign.setUnionPrint("0");
        sign.setBusinessMemo("");
        sign.setRecordMemo("");
        sign.setExt1("");
        sign.setBusinessType(RealNameManager.getInstance().getConfigKey());
        sign.setGongdanid(PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER"));
        return sign;
    }

    /**
     * Subclasses return the sign info that ESignManager passes to buildSignParams.
     */
    public abstract ESignBean.ESignInfoBean getSignInfo();

    public abstract Map<String, String> getExtras(String businessId, String issucceed);
}
