/*
 * Sends error-code lookups and error reports straight to HttpHelper.request with both flags set to
 * true. It adds no "fr" or "deviceId" entries, so the caller's map is sent as given.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.errorlog.GetErrMsgGsonBean;

import java.util.Map;

import app.framework.base.helper.HttpHelper;

/**
 * Stateless; the two methods differ only in path and in the response bean.
 */
public class ErrorReportApi {

    public static void getErrorMessage(AppActivity context, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.request(context, listener, params, "/retCodeConf/getErrMsg.jsps", new GetErrMsgGsonBean(), true, true);
    }

    public static void submitErrorReport(AppActivity context, HttpResponseListener listener, Map<String, String> params) {
        // The report's response is read into BaseNullGsonBean, so the listener learns whether the
        // call succeeded but gets no payload fields.
        HttpHelper.request(context, listener, params, "/retCodeConf/submitErrorReport.jsps", new BaseNullGsonBean(), true, true);
    }
}
