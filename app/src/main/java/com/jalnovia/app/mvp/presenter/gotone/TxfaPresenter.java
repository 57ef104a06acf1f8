/*
 * Loads the TXFA list for the current store's region through GotoneApi.getTxfaList and hands the
 * entries to the TxfaView.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.prefs.StoreCache;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneTXFAListGsonBean;
import com.jalnovia.app.mvp.model.request.GotoneApi;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

public class TxfaPresenter extends ActivityPresenter<TxfaContract.TxfaView> {

    public TxfaPresenter(AppActivity activity, TxfaContract.TxfaView view) {
        super(activity, view);
    }

    public void loadTxfaList() {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                GotoneTXFAListGsonBean result = (GotoneTXFAListGsonBean) response;
                // The view receives getTxfa() directly, with no null check, and only after
                // checkResponse passes; a failed response calls nothing.
                getView().showTxfa(result.getTxfa());
            }
        };
        String region = StoreCache.getInstance().requireStore().getStore().getRegion();
        GotoneApi.getTxfaList(getActivity(), listener, region);
    }
}
