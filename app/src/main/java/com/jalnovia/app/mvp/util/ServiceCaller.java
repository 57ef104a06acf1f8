package com.jalnovia.app.mvp.util;

import app.framework.base.helper.HttpHelper;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.mvp.model.request.GotoneApi;

/**
 * Has the server check a service password before it is used for an order.
 */
public class ServiceCaller {

    public interface VerifyResultListener {
        void verifyResult(boolean verifyResult);
    }

    /**
     * The listener gets true when the server accepts the password; a refusal shows the server's
     * message.
     */
    public static void verify(AppActivity activity, String password, VerifyResultListener listener) {
        GotoneApi.checkPassword(activity, response -> {
            boolean ok = HttpHelper.checkResponse(response);
            if (listener != null) {
                listener.verifyResult(ok);
            }
        }, password);
    }
}
