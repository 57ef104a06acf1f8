/*
 * Groups the quality-return ("品质返还") endpoints under /mobileapp/differentReturn. Every method is a
 * single HttpHelper.requestMobileServer call with both trailing flags true, so these go through
 * the mobile-server path rather than HttpHelper.request. Each forwards the caller's params and
 * listener unchanged and differs only in endpoint and response bean. The SMS send and check calls
 * form a pair through the server, but no state links them here.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.comeback.ComebackDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.comeback.ComebackIsGainedGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.comeback.ComebackListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.comeback.ComebackTotalGsonBean;

import java.util.Map;

import app.framework.base.helper.HttpHelper;

public class ComebackRequests {
    /**
     * 判断品质返还是否可以领取
     */
    public static void isComebackGained(AppActivity activity,
                                        HttpResponseListener res, Map<String, String> params) {
        // The eligibility result binds to its own bean, so callers read it from
        // ComebackIsGainedGsonBean rather than a generic response.
        HttpHelper.requestMobileServer(activity, res, params, "/mobileapp/differentReturn/isGained.jsps",
                new ComebackIsGainedGsonBean(), true, true);
    }

    /**
     * 品质返还sim列表
     */
    public static void getComebackList(AppActivity activity,
                                        HttpResponseListener res, Map<String, String> params) {
        // The list and the detail below use separate beans; a caller typically takes identifying
        // values from list items into the params for getComebackDetail.
        HttpHelper.requestMobileServer(activity, res, params, "/mobileapp/differentReturn/getListData.jsps",
                new ComebackListGsonBean(), true, true);
    }

    /**
     * 品质返还详情
     */
    public static void getComebackDetail(AppActivity activity,
                                        HttpResponseListener res, Map<String, String> params) {
        HttpHelper.requestMobileServer(activity, res, params, "/mobileapp/differentReturn/getDetailData.jsps",
                new ComebackDetailGsonBean(), true, true);
    }

    /**
     * 记录联系电话点击
     */
    public static void clickPhone(AppActivity activity,
                                        HttpResponseListener res, Map<String, String> params) {
        // The click-logging call expects no payload and binds to BaseNullGsonBean, so success is
        // only the listener callback itself.
        HttpHelper.requestMobileServer(activity, res, params, "/mobileapp/differentReturn/clickPhone.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 触达登记:touchRegist
     */
    public static void touchRegist(AppActivity activity,
                                        HttpResponseListener res, Map<String, String> params) {
        HttpHelper.requestMobileServer(activity, res, params, "/mobileapp/differentReturn/touchRegist.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 品质返还发送验证码
     */
    public static void sendComebackSms(AppActivity activity,
                                        HttpResponseListener res, Map<String, String> params) {
        // Sending the code and checkComebackSms below hit separate endpoints. Any link between the
        // sent code and the checked one exists only on the server.
        HttpHelper.requestMobileServer(activity, res, params, "/mobileapp/differentReturn/sendSms.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 品质返还校验验证码
     */
    public static void checkComebackSms(AppActivity activity,
                                        HttpResponseListener res, Map<String, String> params) {
        HttpHelper.requestMobileServer(activity, res, params, "/mobileapp/differentReturn/checkSms.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 品质返还sim卡详情按状态分组:getCountGroupByState
     */
    public static void getComebackCountByState(AppActivity activity,
                                        HttpResponseListener res, Map<String, String> params) {
        // The per-state counts bind to ComebackTotalGsonBean, the same bean sendDiffSms uses.
        HttpHelper.requestMobileServer(activity, res, params, "/mobileapp/differentReturn/getCountGroupByState.jsps",
                new ComebackTotalGsonBean(), true, true);
    }

    /**
     * 发送差异短信:sendDiffSms
     */
    public static void sendDiffSms(AppActivity activity,
                                        HttpResponseListener res, Map<String, String> params) {
        // The response is parsed with ComebackTotalGsonBean, like the state-count query, not with
        // BaseNullGsonBean like the other SMS calls.
        HttpHelper.requestMobileServer(activity, res, params, "/mobileapp/differentReturn/sendDiffSms.jsps",
                new ComebackTotalGsonBean(), true, true);
    }

}
