/*
 * Drives the SIM-change registration steps: releasing a white card, acquiring an IMSI for it, and
 * submitting the change order. Each method sends one request and reacts in its listener. The first
 * two report back through the view, while submission updates the stored SimInfo, saves a result
 * tip and moves the host SimMainActivity on. submitSimRegistration relies on state left by earlier
 * steps: the SimInfo saved by SimChangePresenter, plus the scanned ID card and the face-check
 * serial number in preferences.
 */
package com.jalnovia.app.mvp.presenter.sim;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneAcquireIMSIGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.sensebusiness.SimSubmitGsonBean;
import com.jalnovia.app.mvp.model.bean.result.CardResultBean;
import com.jalnovia.app.mvp.model.request.ChangeCardApi;
import com.jalnovia.app.mvp.model.request.GotoneApi;
import com.jalnovia.app.mvp.module.sensebusiness.sim.SimInfo;
import com.jalnovia.app.mvp.module.sensebusiness.sim.SimInfoStore;
import com.jalnovia.app.mvp.module.sensebusiness.sim.SimMainActivity;
import com.jalnovia.app.mvp.util.ResultTipStore;

import java.util.HashMap;
import java.util.Map;

public class SimRegisterPresenter extends ActivityPresenter<SimRegisterContract.View2> {

    public SimRegisterPresenter(AppActivity activity, SimRegisterContract.View2 view) {
        super(activity, view);
    }

    /** 释放白卡 */
    public void checkWhiteCard(String cardNo) {
        HttpResponseListener listener = response -> {
            // Unlike the other listeners, this one never returns early: the view gets true or
            // false for every response, including ones that fail the check.
            boolean success = HttpHelper.checkResponse(response);
            getView().showWhiteCardResult(success);
        };
        Map<String, String> params = new HashMap<>();
        params.put("whiteCardId", cardNo);
        GotoneApi.releaseImsi(getActivity(),listener,params);

    }

    /** 获取签名IMSI */
    public void acquireImsi(String region, String cardNo) {
        HttpResponseListener listener = response -> {
            if (!HttpHelper.isValidResponse(response)) return;
            GotoneAcquireIMSIGsonBean bean = (GotoneAcquireIMSIGsonBean)response;
            int retcode = bean.getRetcode();
            if (retcode==0) {
                String imsi = bean.getImis();
                if (TextUtils.isEmpty(imsi)) {
                    ToastHelper.getInstance().showByKey("Tc0009", "获取IMSI号失败，请重新获取");
                    return;
                }
                getView().showImsi(imsi);
            } else if (retcode==600 || retcode==6) {
                // Codes 600 and 6 call showImsi with null instead of toasting the server message,
                // so the view must handle a null IMSI.
                getView().showImsi(null);
            } else {
                ToastHelper.getInstance().showLong(bean.getRetmsg());
            }
        };

        Map<String, String> params = new HashMap<>();
        // The map returned by buildWhiteCardParams is the one sent, not necessarily the empty map
        // created above.
        params = GotoneApi.buildWhiteCardParams(params, region, cardNo);
        GotoneApi.acquireImsi(getActivity(),listener,params);

    }

    /** 提交换卡订单 */
    public void submitSimRegistration() {
        HttpResponseListener listener = response -> {
            if (!HttpHelper.isValidResponse(response)) return;
            // Non-zero retcodes skip the order-id step but still save a tip and advance the step,
            // so the result page shows the failure.
            if (response.getRetcode() == 0) {
                SimSubmitGsonBean gsonBean = (SimSubmitGsonBean) response;
                String orderId = gsonBean.getOrderid();
                // A zero retcode with an empty order id stops here: no tip is saved and the step
                // does not change.
                if (TextUtils.isEmpty(orderId)) {
                    ToastHelper.getInstance().showByKey("Pi0007", "CRM订单ID为空");
                    return;
                }
                SimInfo simInfo = SimInfoStore.getInstance().get();
                simInfo.setRemark(orderId);
                SimInfoStore.getInstance().save(simInfo);
            }
            //保存提示页面的消息
            CardResultBean bean = new CardResultBean(response);
            ResultTipStore.getInstance().saveTip(bean);
            //切换步骤
            SimMainActivity aciity = (SimMainActivity)getActivity();
            aciity.setStep(5);

        };

        SimInfo simInfo = SimInfoStore.getInstance().get();
        Map<String, String> params = new HashMap<>();
        IdCard card = (IdCard) PreferenceStore.getInstance().get("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        if (card == null) {
            ToastHelper.getInstance().showByKey("Pe0004", "身份信息错误，请重新扫描身份证");
            return;
        }
        // Turns the card's Chinese date form into dashes; for example, 1990年01月02日 becomes
        // 1990-01-02.
        String birth = card.idBorn.replace("年","-").replace("月","-").replace("日","");
        params.put("cardid", simInfo.getSim());
        params.put("mobileNo", simInfo.getTel()); //实名制手机号码
        params.put("custName", card.idName); //客户姓名
        // Any other sex value leaves custGender out of the request entirely.
        if ("男".equals(card.idSex)) {
            params.put("custGender", "1"); //客户性别：1-男, 0-女
        } else if ("女".equals(card.idSex)) {
            params.put("custGender", "0"); //客户性别：1-男, 0-女
        }
        params.put("custNation", card.idNation); //客户民族
        params.put("custBirth", birth); //证件出生日期
        params.put("custCertId", card.idCardNo); //客户证件号
        params.put("custCertType", "5"); //证件类型
        params.put("custCertAddr", card.idAddress); //证件地址
        params.put("custIssuingAuthority", card.idPolice); //证件签发机关
        params.put("custCertValiddate", card.idTimeBegin); //证件有效起始日期
        params.put("custCertExpdate", card.idTimeEnd); //证件有效截至日期
        params.put("chkFaceType", "CustFace");
        params.put("hasDelegate", "0"); //客户代表标识
        params.put("custFaceId", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER"));
        // The params are stored before the request is sent, so they persist even if submission
        // fails.
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_AUTH_MAP", params);

        ChangeCardApi.submitChangeCard(getActivity(),listener,params);
    }


}
