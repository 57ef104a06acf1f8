/*
 * Requests the package list of one sub-store by its id. When the check passes, it casts the reply
 * to SalesGridPackageGsonBean and hands it to the view.
 */
package com.jalnovia.app.mvp.presenter.substore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.SalesGridPackageGsonBean;
import com.jalnovia.app.mvp.model.request.SubStoreApi;

import java.util.HashMap;
import java.util.Map;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

/**
 * The packages a sub-store distributes (getFxCommList); a refused reply shows its message and
 * loads nothing.
 */
public class SubStorePresenter2 extends ActivityPresenter<SubStoreContract2.SubStoreCallback> {

    public SubStorePresenter2(AppActivity activity, SubStoreContract2.SubStoreCallback view) {
        super(activity, view);
    }

    public void loadPackages(String storeId) {
        HttpResponseListener listener = response -> {
            // The view has no failure callback, so it is called only when the check passes.
            if (HttpHelper.checkResponse(response)) {
                getView().onPackagesLoaded((SalesGridPackageGsonBean) response);
            }
        };
        Map<String, String> params = new HashMap<>();
        // The id travels to getFxCommList under the key "storeId".
        params.put("storeId", storeId);
        SubStoreApi.getFxCommList(getActivity(), listener, params);
    }
}
