/*
 * Sends two mciMmRecord requests, a save and a query, built the same way: each resolves its path
 * through getUrl, adds the app cookie, copies the caller's map, appends the stored operator token
 * and queues the request on the shared RequestManager with 0 and both boolean flags true.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.sellerregister.QueryRecordByMciMmRecordGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.sellerregister.SaveMciMmRcordGsonBean;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.PreferenceStore;

import java.util.Map;

/**
 * Save and query calls for mciMmRecord data. As in RealNameApi2, the stored operator token is
 * added after the caller's map, so it is the last value written under "operatorToken".
 */
public class MciRecordApi
{
    public static void saveMciRecords(AppActivity mContext, HttpResponseListener listener, Map<String, String> param)
    {
        // Everything besides the token comes from the caller's map.
        ApiRequest<SaveMciMmRcordGsonBean> request = new ApiRequest<>(ApiUrls.getUrl("/appserver/mciMmRecord/saveMciMmRcordList.jsps"), new SaveMciMmRcordGsonBean())
                .addFromAppCookie();
        request.set(param);
        // The token is read from the hsh_config store on each call, so a token changed between
        // calls is picked up by the next request.
        request.set("operatorToken", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, true, true);
    }

    public static void queryMciRecords(AppActivity mContext, HttpResponseListener listener, Map<String, String> param)
    {
        // Same steps as saveMciRecords; only the path and the reply bean differ.
        ApiRequest<QueryRecordByMciMmRecordGsonBean> request = new ApiRequest<>(ApiUrls.getUrl("/appserver/mciMmRecord/queryRecordByMciMmRecord.jsps"), new QueryRecordByMciMmRecordGsonBean())
                .addFromAppCookie();
        request.set(param);
        request.set("operatorToken", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher responseListener = new ApiResponseDispatcher(listener);
        // Passes true for both flags, as RealNameApi2 does, unlike pushBindDevice in LoginApi.
        RequestManager.getInstance().addRequest(mContext, 0, request, responseListener, true, true);
    }
}
