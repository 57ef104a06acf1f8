/*
 * Fetches a URL from the server using the saved operator token and hands it to OpenUrlView. An
 * empty string signals that no usable URL came back.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.f;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdListGsonBean;

import java.util.HashMap;
import java.util.Map;

public class OpenUrlPresenter extends ActivityPresenter<OpenUrlContract.OpenUrlView> {

    /**
     * Read once when the presenter is built, so a login saved later is not seen. If the stored
     * bean is null, queryOpenUrl throws when it reads the token.
     */
    private TokenLoginBean tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance()
            .getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);

    public OpenUrlPresenter(AppActivity appActivity, OpenUrlContract.OpenUrlView view) {
        super(appActivity, view);
    }

    public void queryOpenUrl() {
        HttpResponseListener httpResponseListener = response -> {
            // Every path in this listener calls onUrlReceived exactly once. It passes the URL only
            // when the response is valid, retcode is 0 and the URL is non-empty; otherwise it
            // passes an empty string.
            if (HttpHelper.isValidResponse(response, false)) {
                KdListGsonBean bean = (KdListGsonBean) response;
                if (bean.getRetcode() == 0 && !TextUtils.isEmpty(bean.getUrl())) {
                    getView().onUrlReceived(bean.getUrl());
                } else {
                    getView().onUrlReceived("");
                }
            } else {
                getView().onUrlReceived("");
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("token", tokenLoginBean.getOperatorToken());
        ApiRequests.queryCityUrl(getActivity(), httpResponseListener, map);
    }
}
