/*
 * Wraps HttpHelper.requestRaw for the preFeeWhiteCard endpoints: item types, packages, new
 * numbers, number details, locking and releasing a number, saving an order, the post-payment
 * update, order detail and resubmitting failed orders. Each method passes the caller's activity,
 * listener and parameter map straight through, with a fixed path and a fresh response bean that
 * decides how the reply is parsed. No state is kept and no call order is enforced here. Any
 * sequence, such as locking a number before saving an order, is up to the caller.
 */
package com.jalnovia.app.mvp.model.request;

import app.framework.base.helper.HttpHelper;
import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberOrderDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberPackageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberTypeGsonBean;

import java.util.Map;

public class NumberApi {
    /**
     * 获取号码类型列表
     */
    public static void getItemList(AppActivity activity,
                                   HttpResponseListener listener, Map<String, String> params) {
        // The two trailing flags are true, true in the first seven methods. updateAfterPaySuccess,
        // checkOrderDetail and updateFailOrder pass false as the first flag, so keep that
        // difference when copying a method.
        HttpHelper.requestRaw(activity, listener, params,
                "/mobileapp/preFeeWhiteCard/getItemList.jsps",
                new NumberTypeGsonBean(), true, true);
    }

    /**
     * 获取套餐列表
     */
    public static void getPackageList(AppActivity activity,
                                      HttpResponseListener listener, Map<String, String> params) {
        // Replies parse into NumberPackageGsonBean. Which item type or filter applies comes only
        // from the caller's map.
        HttpHelper.requestRaw(activity, listener, params,
                "/mobileapp/preFeeWhiteCard/getPackageList.jsps",
                new NumberPackageGsonBean(), true, true);
    }

    /**
     * 获取号码列表
     */
    public static void getNewNumberList(AppActivity activity,
                                        HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params,
                "/mobileapp/preFeeWhiteCard/getNewNumberList.jsps",
                new NumberListGsonBean(), true, true);
    }

    /**
     * 获取号码信息
     */
    public static void getNumberDiscountDetail(AppActivity activity,
                                               HttpResponseListener listener, Map<String, String> params) {
        // Parses into NumberDetailGsonBean. Every parameter that identifies the number comes from
        // the caller's map.
        HttpHelper.requestRaw(activity, listener, params,
                "/mobileapp/preFeeWhiteCard/getNumberDiscountDetail.jsps",
                new NumberDetailGsonBean(), true, true);
    }

    /**
     * 锁定号码
     */
    public static void lockNumber(AppActivity activity,
                                  HttpResponseListener listener, Map<String, String> params) {
        // BaseNullGsonBean is used where only success or failure is read. lockNumber,
        // releaseNumber, updateAfterPaySuccess and updateFailOrder all parse into it.
        HttpHelper.requestRaw(activity, listener, params,
                "/mobileapp/preFeeWhiteCard/lockNumber.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 取消号码锁定
     */
    public static void releaseNumber(AppActivity activity,
                                     HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params,
                "/mobileapp/preFeeWhiteCard/releaseNumber.jsps",
                new BaseNullGsonBean(), true, true);
    }

    /**
     * 保存订单
     */
    public static void saveOrder(AppActivity activity,
                                 HttpResponseListener listener, Map<String, String> params) {
        // Parses into NumberOrderGsonBean, unlike the status-only calls around it.
        HttpHelper.requestRaw(activity, listener, params,
                "/mobileapp/preFeeWhiteCard/saveOrder.jsps",
                new NumberOrderGsonBean(), true, true);
    }

    /**
     * 支付成功后处理
     */
    public static void updateAfterPaySuccess(AppActivity activity,
                                             HttpResponseListener listener, Map<String, String> params) {
        // The first flag is false here, as in the two methods below, unlike the list, lock and
        // save calls above.
        HttpHelper.requestRaw(activity, listener, params,
                "/mobileapp/preFeeWhiteCard/updateAfterPaySuccess.jsps",
                new BaseNullGsonBean(), false, true);
    }

    /**
     * 查询订单详情
     */
    public static void checkOrderDetail(AppActivity activity,
                                        HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params,
                "/mobileapp/preFeeWhiteCard/checkOrderDetail.jsps?",
                new NumberOrderDetailGsonBean(), false, true);
    }

    /**
     * 失败订单再次提交
     */
    public static void updateFailOrder(AppActivity activity,
                                       HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.requestRaw(activity, listener, params,
                "/mobileapp/preFeeWhiteCard/updateFailOrder.jsps?",
                new BaseNullGsonBean(), false, true);
    }
}
