/*
 * Requests the marketing solutions available to a service number and passes the parsed response
 * straight to the view.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.ims;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdImsApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsMrkSolutionGsonBean;

import java.util.HashMap;
import java.util.Map;

public class ImsSolutionPresenter extends ActivityPresenter<ImsSolutionContract.ImsSolutionView> {

    public ImsSolutionPresenter(AppActivity activity, ImsSolutionContract.ImsSolutionView view) {
        super(activity, view);
    }

    public void loadSolution(AddTvImsBean bean) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                // No retcode check happens here. Any response that passes the validity check
                // reaches the view unchanged, so the view must handle a failed retcode itself.
                TvImsMrkSolutionGsonBean bean1 = (TvImsMrkSolutionGsonBean) response;
                getView().showSolution(bean1);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("servNumber", bean.getServNumber());
        KdImsApi.getMarketingList(getActivity(), listener, params);
    }

}
