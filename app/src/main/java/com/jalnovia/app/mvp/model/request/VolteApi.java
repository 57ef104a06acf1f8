/*
 * Sends VoLTE registration requests: branch lookup, saving a registration and querying
 * registrations. Each public method resolves its path with ApiUrls.getUrl and hands it to
 * executeRequest, together with the bean that parses the reply. executeRequest attaches the app
 * cookie, the caller's parameters and the stored operator token before queuing the request with
 * the caller's listener.
 */
package com.jalnovia.app.mvp.model.request;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.PreferenceStore;
import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.volte.BranchGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.volte.VolteRegisterQueryBean;

import java.util.Map;

public class VolteApi {
    /**
     * 查询分公司
     */
    public static void queryBranch(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        // Paths here are resolved by ApiUrls.getUrl, not by getServerUrl as in CustomerApi.
        String url = ApiUrls.getUrl("/volte/generalizeRegister/queryBranch.jsps");
        executeRequest(activity, url, listener, params, new BranchGsonBean());
    }

    /**
     * 通用执行网络请求并派发结果，操作员令牌以 token 参数传递
     */
    private static void executeRequest(AppActivity activity, String url, HttpResponseListener listener,
                                       Map<String, String> params, HttpResponse response) {
        ApiRequest request = new ApiRequest(url, response)
                .addFromAppCookie();
        request.set(params);
        // The stored operatorToken value is sent under the key token, not operatorToken as in
        // CustomerApi. Renaming the key would change what the server receives.
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher mListener = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, mListener, true, true);
    }

    /**
     * 提交登记信息
     */
    public static void saveMciMmRegister(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        String url = ApiUrls.getUrl("/volte/generalizeRegister/saveMciMmRegister.jsps");
        // A plain HttpResponse is passed, so no dedicated bean shape is parsed for the save reply.
        executeRequest(activity, url, listener, params, new HttpResponse());
    }

    /**
     * 查询登记信息
     */
    public static void queryRegisterList(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        String url = ApiUrls.getUrl("/volte/generalizeRegister/queryRegisterList.jsps");
        executeRequest(activity, url, listener, params, new VolteRegisterQueryBean());
    }
}
