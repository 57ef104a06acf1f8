/*
 * Wraps ten IMS and broadband-stock endpoints as static methods, each making one
 * HttpHelper.requestRaw call. Each call passes the caller's params, a relative path, a new
 * response bean and two true flags. Three methods target /kd/kdFamilyIms: the installed check,
 * order check and order submit. Seven target /appserver/kdStock: SMS code, stock validation,
 * marketing list, number choice, number lock, order check and order submit. Every call here uses
 * requestRaw, whereas GovBusinessApi and ImsiReleaseApi use HttpHelper.request.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.HeImsCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.ImsInstalledCheckGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsAuthCheckGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsChooseNumGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsMrkSolutionGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsOrderCheckGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsOrderSubmitGsonBean;
import app.framework.base.helper.HttpHelper;

import java.util.Map;

/**
 * 宽带融合IMS接口
 */
public class KdImsApi {

    /**
     * Parses into ImsInstalledCheckGsonBean. The kdStock calls below use TvIms-prefixed beans.
     * BaseNullGsonBean is used for submitHeImsOrder, sendSmsCode and lockNumber, the three calls
     * with no specific response type.
     */
    public static void checkImsInstalled(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.requestRaw(activity,
                listener,
                params,
                "/kd/kdFamilyIms/imsInstalledCheck.jsps",
                new ImsInstalledCheckGsonBean(),
                true,
                true);
    }

    /**
     * Checks a kdFamilyIms order and parses into HeImsCheckOrderGsonBean; checkOrder further down
     * is the separate kdStock check with its own bean.
     */
    public static void checkHeImsOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.requestRaw(activity,
                listener,
                params,
                "/kd/kdFamilyIms/orderCheck.jsps",
                new HeImsCheckOrderGsonBean(),
                true,
                true);
    }

    /**
     * submitHeImsOrder and submitOrder below post to different paths with different beans, so one
     * cannot stand in for the other.
     */
    public static void submitHeImsOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.requestRaw(activity,
                listener,
                params,
                "/kd/kdFamilyIms/submitOrder.jsps",
                new BaseNullGsonBean(),
                true,
                true);
    }

    /**
     * sendSmsCode and validateStock share the kdStockSendSms and kdStockValidate paths;
     * validateStock parses into TvImsAuthCheckGsonBean.
     */
    public static void sendSmsCode(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.requestRaw(activity,
                listener,
                params,
                "/appserver/kdStock/kdStockSendSms.jsps",
                new BaseNullGsonBean(),
                true,
                true);
    }

    public static void validateStock(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.requestRaw(activity,
                listener,
                params,
                "/appserver/kdStock/kdStockValidate.jsps",
                new TvImsAuthCheckGsonBean(),
                true,
                true);
    }

    /**
     * Parses the kdStockMarketingList reply into TvImsMrkSolutionGsonBean.
     */
    public static void getMarketingList(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.requestRaw(activity,
                listener,
                params,
                "/appserver/kdStock/kdStockMarketingList.jsps",
                new TvImsMrkSolutionGsonBean(),
                true,
                true);
    }

    /**
     * chooseNumber posts to kdStockRadioNumber and parses into TvImsChooseNumGsonBean, while
     * lockNumber below posts to kdStockNumberLock with BaseNullGsonBean.
     */
    public static void chooseNumber(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.requestRaw(activity,
                listener,
                params,
                "/appserver/kdStock/kdStockRadioNumber.jsps",
                new TvImsChooseNumGsonBean(),
                true,
                true);
    }

    public static void lockNumber(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.requestRaw(activity,
                listener,
                params,
                "/appserver/kdStock/kdStockNumberLock.jsps",
                new BaseNullGsonBean(),
                true,
                true);
    }

    /**
     * checkOrder uses TvImsOrderCheckGsonBean and submitOrder uses TvImsOrderSubmitGsonBean; they
     * are the kdStock counterparts of checkHeImsOrder and submitHeImsOrder.
     */
    public static void checkOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.requestRaw(activity,
                listener,
                params,
                "/appserver/kdStock/kdStockOrderCheck.jsps",
                new TvImsOrderCheckGsonBean(),
                true,
                true);
    }

    public static void submitOrder(AppActivity activity, HttpResponseListener listener, Map<String, String> params){
        HttpHelper.requestRaw(activity,
                listener,
                params,
                "/appserver/kdStock/kdStockOrderSubmit.jsps",
                new TvImsOrderSubmitGsonBean(),
                true,
                true);
    }
}
