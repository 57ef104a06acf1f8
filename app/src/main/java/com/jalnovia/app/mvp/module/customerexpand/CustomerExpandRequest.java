/*
 * Links a stored target number to a new number. submitExpand reads the target from PreferenceStore
 * using SP_REAL_NAME_INFO and KEY_SP_CUST_EXPAND_TEL. It then sends that number as tarnum and
 * cmccNum as newcmccnum through ApiRequests.associateNumber, and shows the response's retmsg as a
 * long toast.
 */
package com.jalnovia.app.mvp.module.customerexpand;

import android.text.TextUtils;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;

import java.util.HashMap;
import java.util.Map;

public class CustomerExpandRequest {

    public static void submitExpand(AppActivity activity, String cmccNum){
        String tarNum = PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_CUST_EXPAND_TEL");
        // With no stored number, nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(tarNum)){
             HttpResponseListener listener = response -> ToastHelper.getInstance().showLong(response.getRetmsg());
             Map<String, String> params = new HashMap<>();
             params.put("tarnum", tarNum);
             params.put("newcmccnum", cmccNum);
             ApiRequests.associateNumber(activity, listener, params);
        }
    }

}
