/*
 * Loads the product groups for a mobile number and submits a change to a new product id, both
 * through ChangePswProdRequests. Each method builds its own parameter map and listener. Loading
 * hands the response bean to the view. Changing always reports back through showError, with either
 * the server's retcode and message or the response's responseId.
 */
package com.jalnovia.app.mvp.presenter.cardactivate;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.cardpkgchange.ProdGroupGsonBean;
import com.jalnovia.app.mvp.model.request.ChangePswProdRequests;

import java.util.HashMap;
import java.util.Map;

public class ProdGroupPresenter extends ActivityPresenter<ProdGroupContract.ProdGroupView> {
    public ProdGroupPresenter(AppActivity context, ProdGroupContract.ProdGroupView view) {
        super(context, view);
    }

    public void loadProdGroups(String mobileNo) {
        HttpResponseListener listener = response -> {
            // A response that fails isValidResponse is dropped here, so the view gets no callback
            // when loading fails.
            if (HttpHelper.isValidResponse(response)) {
                ProdGroupGsonBean prodGroupGsonBean = (ProdGroupGsonBean) response;
                getView().showProdGroups(prodGroupGsonBean);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("mobileno", mobileNo);
        ChangePswProdRequests.queryProdGroup(getActivity(), listener, params);
    }

    public void changeProdGroup(String mobileNo, String newProdId) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                getView().showError(response.getRetcode(), response.getRetmsg());
            } else {
                // On an invalid response the message passed is null and the code comes from
                // responseId.
                getView().showError(response.responseId, null);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("mobileno", mobileNo);
        params.put("prodid", newProdId);
        ChangePswProdRequests.changeProd(getActivity(), listener, params);
    }
}
