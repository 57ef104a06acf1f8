/*
 * Fetches the real-name configuration for a service type from the server and caches it in the
 * sp_realname_config preferences, keyed by that type. getConfig reads the cached copy back, so it
 * reflects what the last successful loadConfig stored for that type.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import app.framework.base.helper.HttpHelper;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameConfigGsonBean;
import com.jalnovia.app.mvp.model.request.RealNameApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取并缓存实名配置信息
 */
public class RealNameConfigLoader {
    interface LoadCallback {
        void onLoaded();
    }

    public static RealNameConfigGsonBean getConfig(String servType) {
        return (RealNameConfigGsonBean) PreferenceStore.getInstance().getObject("sp_realname_config", servType, RealNameConfigGsonBean.class);
    }

    public static void loadConfig(AppActivity activity, String servType, LoadCallback callback) {
        HttpResponseListener listener = response -> {
            // A failed reply leaves any earlier cached copy in place and never calls the callback,
            // so a caller waiting on onLoaded gets no signal of failure.
            if (HttpHelper.checkResponse(response)) {
                RealNameConfigGsonBean bean = (RealNameConfigGsonBean) response;
                PreferenceStore.getInstance().put("sp_realname_config", servType, bean);
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("servType", servType);
        RealNameApi.getRealNameConfig(activity, listener, params);
    }
}
