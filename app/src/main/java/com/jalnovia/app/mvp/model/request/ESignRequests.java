/*
 * Stores and queries electronic signatures under /account/storeElectricSign, each method one
 * HttpHelper.request call forwarding the caller's params and listener. The three save calls bind
 * to BaseNullGsonBean because they return no data. Only the history query has its own bean,
 * ESignBean.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.esign.ESignBean;

import java.util.Map;

import app.framework.base.helper.HttpHelper;

public class ESignRequests {
    /**
     * 存储对应的AB面电子签名
     */
    public static void saveElectricSign(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.request(activity, res, params, "/account/storeElectricSign/save.jsps", new BaseNullGsonBean(),
                true, true);
    }

    /**
     * 存储实名登记信息
     */
    public static void saveRealNameSign(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.request(activity, res, params, "/account/storeElectricSign/saveRealNameSign.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 存储电子签名信息
     */
    public static void saveElectronicSignInfo(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.request(activity, res, params, "/account/storeElectricSign/saveElectronicSignInfo.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 查询电子签名历史
     */
    public static void queryESignHistory(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        // History records bind to ESignBean; the params select whose history is returned.
        HttpHelper.request(activity, res, params, "/account/storeElectricSign/queryESignHistory.jsps",
                new ESignBean(), true, true);
    }

}
