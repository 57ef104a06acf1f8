/*
 * Wraps eight enterprise business-account endpoints, each in a static method that makes one call
 * to HttpHelper.request. Each call passes the caller's params, a path under
 * /enterprise/businessAccount, a new response bean and two true flags. Unlike GotoneApi, this
 * class builds no URL, token or dispatcher itself. The calls query info-collection orders and
 * members, verify business info, submit an order, change a member, send and verify a finish-order
 * code, and upload a confirmation.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovUserGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovUserQueryGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovVerifyBusinessGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovWorkInfoListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovWorkOrderBean;
import app.framework.base.helper.HttpHelper;

import java.util.Map;

/**
 * 政企业务列接口
 */
public class GovBusinessApi {

    /**
     * Parses into GovWorkInfoListGsonBean. Every method in this class passes the same true, true
     * pair, so keep them consistent when adding an endpoint.
     */
    public static void queryInfoCollectionOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.request(activity,
                listener,
                params,
                "/enterprise/businessAccount/qryInfoCollectionOrder.jsps",
                new GovWorkInfoListGsonBean(),
                true,
                true);
    }

    /**
     * The member query parses into GovUserQueryGsonBean, while changeInfoCollectionMember below
     * uses GovUserGsonBean, so the two member calls return different bean types.
     */
    public static void queryInfoCollectionMember(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.request(activity,
                listener,
                params,
                "/enterprise/businessAccount/qryInfoCollectionMember.jsps",
                new GovUserQueryGsonBean(),
                true,
                true);
    }

    public static void verifyBusinessInfo(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.request(activity,
                listener,
                params,
                "/enterprise/businessAccount/verifyBusinessInfo.jsps",
                new GovVerifyBusinessGsonBean(),
                true,
                true);
    }

    /**
     * Posts to doInfoCollectionOrder and parses into GovWorkOrderBean, the only bean here without
     * the GsonBean suffix.
     */
    public static void submitInfoCollectionOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.request(activity,
                listener,
                params,
                "/enterprise/businessAccount/doInfoCollectionOrder.jsps",
                new GovWorkOrderBean(),
                true,
                true);
    }

    public static void changeInfoCollectionMember(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.request(activity,
                listener,
                params,
                "/enterprise/businessAccount/chgInfoCollectionMember.jsps",
                new GovUserGsonBean(),
                true,
                true);
    }

    /**
     * sendFinishOrderCode and verifyFinishOrderCode post to sendCodeToFinishOrder and
     * verifyCodeToFinishOrder; like uploadInfoConfirmation, both parse into BaseNullGsonBean.
     */
    public static void sendFinishOrderCode(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.request(activity,
                listener,
                params,
                "/enterprise/businessAccount/sendCodeToFinishOrder.jsps",
                new BaseNullGsonBean(),
                true,
                true);
    }

    public static void verifyFinishOrderCode(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.request(activity,
                listener,
                params,
                "/enterprise/businessAccount/verifyCodeToFinishOrder.jsps",
                new BaseNullGsonBean(),
                true,
                true);
    }

    public static void uploadInfoConfirmation(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.request(activity,
                listener,
                params,
                "/enterprise/businessAccount/uploadInfoConfirmation.jsps",
                new BaseNullGsonBean(),
                true,
                true);
    }
}
