/*
 * Loads the package list for the current store's region through GotoneApi.getPackageList and
 * passes the parsed response to the PackageView.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.prefs.StoreCache;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotonePackageListGsonBean;
import com.jalnovia.app.mvp.model.request.GotoneApi;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

public class PackagePresenter extends ActivityPresenter<PackageContract.PackageView> {

    public PackagePresenter(AppActivity activity, PackageContract.PackageView view) {
        super(activity, view);
    }

    public void loadPackageList() {
        HttpResponseListener listener = response -> {
            // Only a response that passes checkResponse reaches the view; a failure leaves the
            // screen unchanged.
            if (HttpHelper.checkResponse(response)) {
                GotonePackageListGsonBean result = (GotonePackageListGsonBean) response;
                getView().showPackages(result);
            }
        };

        // The store is looked up on each call, so the region follows whichever store is current
        // when the list is loaded.
        String region = StoreCache.getInstance().requireStore().getStore().getRegion();
        GotoneApi.getPackageList(getActivity(), listener, region);
    }
}
