/*
 * Sends the broadband business requests. These cover coverage lookup, standard address check,
 * certification check, marketing solutions, other fees, discount price, order check, order submit
 * and a parameter list query. Each method is a single call to HttpHelper.requestRaw. It passes the
 * caller's activity, listener and parameters, a path under /appserver/kdBiz/, a fresh response
 * bean and the flags true, true. Unlike the buy-phone and login calls, nothing here builds the
 * full URL, casts the map or adds a token, so any such work rests with requestRaw.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckBroadbandUnlimitedGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckStandardAddressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.DiscountPriceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdSbmitOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QryProparalistGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryCoverResourceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryOtherFeesGsonBean;

import app.framework.base.helper.HttpHelper;

import java.util.Map;

/**
 * 宽带业务的接口设计
 */
public class KdBizRequests {

    /**
     * 覆盖资源查询 - queryCoverResource.jsps
     */
    public static void queryCoverResource(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        // The path goes in relative, not through ApiUrls.buildUrl, and the map is passed as
        // Map<String, String> without the raw-type cast used in the other request classes.
        HttpHelper.requestRaw(activity, listener, param, "/appserver/kdBiz/queryCoverResource.jsps", new QueryCoverResourceGsonBean(), true, true);
    }

    /**
     * 标准地址校验 - checkStandardAddress.jsps
     */
    public static void checkStandardAddress(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        HttpHelper.requestRaw(activity, listener, param, "/appserver/kdBiz/checkStandardAddress.jsps", new CheckStandardAddressGsonBean(), true, true);
    }

    /**
     * 宽带业务认证校验 - checkKdBizCertification.jsps
     */
    public static void checkKdBizCertification(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        // This certification check is given a CheckBroadbandUnlimitedGsonBean as its response
        // bean.
        HttpHelper.requestRaw(activity, listener, param, "/appserver/kdBiz/checkKdBizCertification.jsps", new CheckBroadbandUnlimitedGsonBean(), true, true);
    }

    /**
     * 营销方案 - queryKdBizSolutions.jsps
     */
    public static void queryKdBizSolutions(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        HttpHelper.requestRaw(activity, listener, param, "/appserver/kdBiz/queryKdBizSolutions.jsps", new QueryMarketingSolutionsGsonBean2(), true, true);
    }

    /**
     * 其它费用 - kdBusiOtherFee.jsps
     */
    public static void queryOtherFees(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        // The method is named queryOtherFees but the request goes to kdBusiOtherFee.jsps; callers
        // find it by the method name, the server by the path.
        HttpHelper.requestRaw(activity, listener, param, "/appserver/kdBiz/kdBusiOtherFee.jsps", new QueryOtherFeesGsonBean(), true, true);
    }

    /**
     * 优惠价格 - queryDiscountPrice.jsps
     */
    public static void queryDiscountPrice(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        HttpHelper.requestRaw(activity, listener, param, "/appserver/kdBiz/queryDiscountPrice.jsps", new DiscountPriceGsonBean(), true, true);
    }

    /**
     * 宽带订单校验 - kdBizCheckOrder.jsps
     */
    public static void kdBizCheckOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        // The order check and order submit are separate requests and nothing in this class makes
        // one wait for the other, so running the check before the submit is up to the caller.
        HttpHelper.requestRaw(activity, listener, param, "/appserver/kdBiz/kdBizCheckOrder.jsps", new KdCheckOrderGsonBean(), true, true);
    }

    /**
     * 宽带提交订单 - kdBizSbmitOrder.jsps
     */
    public static void kdBizSubmitOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        // The method name and the endpoint path are spelled differently; the request goes to the
        // path string exactly as written.
        HttpHelper.requestRaw(activity, listener, param, "/appserver/kdBiz/kdBizSbmitOrder.jsps", new KdSbmitOrderGsonBean(), true, true);
    }

    /**
     * qryProparalist.jsps
     */
    public static void queryProparalist(AppActivity activity, HttpResponseListener listener, Map<String, String> param) {
        // Differs from its siblings only in the path and QryProparalistGsonBean; the flags stay
        // true, true.
        HttpHelper.requestRaw(activity, listener, param, "/appserver/kdBiz/qryProparalist.jsps", new QryProparalistGsonBean(), true, true);
    }

}
