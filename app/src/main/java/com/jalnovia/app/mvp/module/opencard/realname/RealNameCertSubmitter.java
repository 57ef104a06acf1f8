/*
 * Submits the scanned ID card details, together with the stored phone number and image serial
 * number, as an order request, then shows the result page. It reads the card saved under
 * SP_REAL_NAME_INFO and stops with a toast if none is stored. Otherwise it builds the parameter
 * map and sends it with a listener that opens RealNameTipActivity with status 0 on a successful
 * reply and -1 on any other reply. In both cases the reply's remind type, message, guide word and
 * log id are forwarded.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.request.KdMobileRequests;

import java.util.HashMap;
import java.util.Map;

/**
 * 身份证信息提交的请求
 */
public class RealNameCertSubmitter {

    public static void submitCert(AppActivity activity) {
        IdCard idCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);

        // Without a stored card nothing is sent, and the user is asked to scan the ID card again.
        if (idCard == null) {
            ToastHelper.getInstance().showByKey("Pe0004", "身份信息错误，请重新扫描身份证");
            return;
        }

        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                RealNameTipActivity.start(activity, 0, response.getRemindType(),
                        response.getRetmsg(), response.getGuideWord(), response.getErrRegLogId());
            } else {
                RealNameTipActivity.start(activity, -1, response.getRemindType(),
                        response.getRetmsg(), response.getGuideWord(), response.getErrRegLogId());
            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("mobile", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER"));//手机号
        map.put("userName", idCard.idName); //姓名
        map.put("certId", idCard.idCardNo); //身份证号码
        map.put("certAddress", idCard.idAddress);//身份证地址
        map.put("reqno", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER"));
        KdMobileRequests.commitKdOrder(activity, listener, map);
    }

}
