/*
 * Decides whether a menu needs identity authentication. checkIdentityAuth first stores the menuId
 * in preferences as the auth type. It then sends the menuId with the device IMEI through
 * CommonAuthRequests.checkMenuIdIsAuth. State "1" opens RealNameReadCardActivity, and any other
 * state hands control to the caller's listener. The static helpers read that stored value, so
 * openCardTelIfCustomer reacts to whichever menuId was checked last.
 */
package com.jalnovia.app.mvp.presenter.identityauth;

import android.content.Context;
import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.DeviceInfo2;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.CommonAuthRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.auth.IdentityAuthGsonBean;
import com.jalnovia.app.mvp.module.opencard.cardactivate.CardTelActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 身份认证 - Presenter层
 */

public class IdentityAuthPresenter extends ActivityPresenter<IdentityAuthContract.IdentityAuthView> {
    public IdentityAuthPresenter(AppActivity activity, IdentityAuthContract.IdentityAuthView identityAuthView) {
        super(activity, identityAuthView);
    }

    /** 认证类型为CUSTOMER_IDENTITY时，打开CardTelActivity*/
    public static void openCardTelIfCustomer(AppActivity activity) {
        String authType = getAuthType();
        // Opens CardTelActivity only when the last checked menuId was exactly "CUSTOMER_IDENTITY";
        // a null or any other value does nothing.
        if ("CUSTOMER_IDENTITY".equals(authType)) {
            CardTelActivity.start(activity);
        }
    }

    private void saveAuthType(String type) {
        PreferenceStore.getInstance().putString("sp_identity_auth", "auth_type", type);
    }

    /** 读取保存的认证类型*/
    public static String getAuthType() {
        return PreferenceStore.getInstance().getString("sp_identity_auth", "auth_type");
    }

    /** 检测是否需要进行身份认证*/
    public void checkIdentityAuth(String menuId, IdentityAuthContract.IdentityAuthFailureListener listener) {
        // Saved before the request is sent, so the stored value changes even if the request fails
        // or no response arrives.
        saveAuthType(menuId);
        HttpResponseListener responseListener = response -> {
            // A response rejected by checkResponse triggers neither the auth page nor the
            // listener.
            if (HttpHelper.checkResponse(response)) {
                IdentityAuthGsonBean authBean = (IdentityAuthGsonBean) response;
                String state = authBean.getState();
                // Example: state "1" toasts any non-empty retmsg and opens real-name card reading;
                // "0", null or any other value falls through to the listener.
                if (!TextUtils.isEmpty(state) && "1".equals(state)) { //需要身份认证，进入身份认证页面
                    if (!TextUtils.isEmpty(response.getRetmsg())) {
                        ToastHelper.getInstance().showLong(response.getRetmsg());
                    }
                    RealNameReadCardActivity.start((Context) getActivity());
                } else {
                    if (listener != null) {
                        listener.onAuthFailed();
                    }
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("menuId", menuId);
        params.put("imei", DeviceInfo2.getImei());
        CommonAuthRequests.checkMenuIdIsAuth(getActivity(), responseListener, params);
    }
}
