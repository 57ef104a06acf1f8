package com.jalnovia.app.mvp.util;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.net.ServerConfig;
import app.framework.base.webview.WebViewLauncher;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.gsonbean.airrecharge.AirRechargeTokenGsonBean;
import com.jalnovia.app.mvp.model.request.AirRechargeRequests;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Air recharge: fetches the operator's air-recharge token and opens the recharge page with it.
 */
public class AirRechargeTokenHelper {

    public interface OnTokenResponseListener {
        void onResponse(boolean isGettedToken);
    }

    private final AppActivity activity;
    private String token;

    public AirRechargeTokenHelper(AppActivity activity) {
        this.activity = activity;
    }

    /**
     * Fetches the token and, once it came, opens the recharge page.
     */
    public void fetchToken() {
        fetchToken(isGettedToken -> {
            if (isGettedToken) {
                translate();
            }
        });
    }

    /**
     * Fetches the token; the listener learns whether one came.
     */
    public void fetchToken(final OnTokenResponseListener listener) {
        AirRechargeRequests.getAirRechargeToken(activity, response -> {
            boolean ok = HttpHelper.checkResponse(response)
                    && response instanceof AirRechargeTokenGsonBean
                    && !TextUtils.isEmpty(((AirRechargeTokenGsonBean) response).getToken());
            if (ok) {
                token = ((AirRechargeTokenGsonBean) response).getToken();
            }
            if (listener != null) {
                listener.onResponse(ok);
            }
        });
    }

    /**
     * Opens the recharge page with the fetched token.
     */
    public void translate() {
        String url;
        try {
            url = ServerConfig.buildUrl("/bank/airRecharge/index.jsps?token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        WebViewLauncher.openUrl(activity, ApiUrls.appendFromNative(url));
    }
}
