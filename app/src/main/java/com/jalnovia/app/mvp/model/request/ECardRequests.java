/*
 * Calls the electronic SIM service under /elecSim/elecSim on the mobile server, each through one
 * HttpHelper.requestMobileServer call that forwards params and listener. Together they cover a
 * number flow: query available numbers, lock or unlock one, reserve IMSI details, release the
 * IMSI, forward a card-writing order, and list brands. The class holds no state, so the order of
 * these steps is kept by the caller.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ecard.ECardBrandListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ecard.ECardGetImsiGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ecard.ECardNumberListGsonBean;

import java.util.Map;

import app.framework.base.helper.HttpHelper;

public class ECardRequests {
    /**
     * 根据条件查询电子卡可用的号码
     */
    public static void queryElecSimNum(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        // Available numbers bind to ECardNumberListGsonBean; the params carry the query
        // conditions.
        HttpHelper.requestMobileServer(activity, res, params, "/elecSim/elecSim/queryElecSimNum.jsps",
                new ECardNumberListGsonBean(), true, true);
    }

    /**
     *  锁定解锁号码状态
     */
    public static void changeNumStatus(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        // Lock and unlock share one endpoint, so the params alone must say which status change is
        // wanted.
        HttpHelper.requestMobileServer(activity, res, params, "/elecSim/elecSim/changeNumStatus.jsps",
                new BaseNullGsonBean(), true, true);

    }

    /**
     *  预抢
     */
    public static void queryImsiInfo(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        // The reservation response binds to ECardGetImsiGsonBean, whose values callers can later
        // send to releaseImsi or standbyCardWrite.
        HttpHelper.requestMobileServer(activity, res, params, "/elecSim/elecSim/qryIMSIInfo.jsps",
                new ECardGetImsiGsonBean(), true, true);

    }

    /**
     *  释放IMSI
     */
    public static void releaseImsi(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        // Release returns no data, so only success or failure reaches the listener.
        HttpHelper.requestMobileServer(activity, res, params, "/elecSim/elecSim/releaseIMSI.jsps",
                new BaseNullGsonBean(), true, true);

    }

    /**
     *  向写卡系统转发待写卡单
     */
    public static void standbyCardWrite(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        // Forwards the pending card-writing order; the result binds to BaseNullGsonBean.
        HttpHelper.requestMobileServer(activity, res, params, "/elecSim/elecSim/standbyCardWrite.jsps",
                new BaseNullGsonBean(), true, true);

    }

    /**
     *  获取品牌列表
     */
    public static void getBrandList(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.requestMobileServer(activity, res, params, "/elecSim/elecSim/getBrandList.jsps",
                new ECardBrandListGsonBean(), true, true);

    }
}
