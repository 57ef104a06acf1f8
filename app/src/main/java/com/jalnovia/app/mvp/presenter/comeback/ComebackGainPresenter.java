/*
 * Presenter for one screen that asks the server whether today's target numbers were already
 * gained, then either warns with a toast or opens the gaining web page. checkGained builds a
 * response listener, sends the request through ComebackRequests and leaves every outcome to that
 * listener.
 */
package com.jalnovia.app.mvp.presenter.comeback;

import app.framework.base.net.ServerConfig;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.webview.WebViewLauncher;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.gsonbean.comeback.ComebackIsGainedGsonBean;
import com.jalnovia.app.mvp.model.request.ComebackRequests;

import java.util.HashMap;

public class ComebackGainPresenter extends ActivityPresenter<ComebackGainContract.ComebackGainView> {
    public ComebackGainPresenter(AppActivity context, ComebackGainContract.ComebackGainView view) {
        super(context, view);
    }

    /**
     * Checks whether today's target numbers were already fetched. isGained 1 gives a toast. Any
     * other value opens the gaining page in a web view; its address is ServerConfig's base URL
     * passed through ApiUrls.appendFromNative.
     */
    public void checkGained() {
        HttpResponseListener listener = response -> {
            // A response that fails checkResponse is dropped here, so neither a toast nor a page
            // appears.
            if (HttpHelper.checkResponse(response)) {
                // The cast assumes a passing reply to isComebackGained is always a
                // ComebackIsGainedGsonBean.
                ComebackIsGainedGsonBean gsonBean = (ComebackIsGainedGsonBean) response;
                if (gsonBean.getIsGained().intValue() == 1) {
                    ToastHelper.getInstance().showLong("今天的目标号码已经获取过了，请在任务清单查看");
                } else {
                    WebViewLauncher.openUrl(getActivity(), ApiUrls.appendFromNative(ServerConfig.getBaseUrl() + "/businessHsh/mobileapp/differentReturn/toGainClient.jsps"));
                }
            }
        };

        // The request carries an empty parameter map, and the caller gets no result back.
        ComebackRequests.isComebackGained(getActivity(), listener, new HashMap<>());
    }
}
