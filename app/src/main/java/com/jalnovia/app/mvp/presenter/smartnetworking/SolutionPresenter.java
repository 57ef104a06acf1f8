/*
 * Queries the marketing solutions of one broadband account and passes a successful reply to the
 * view. The three request fields are copied straight from the caller's SmartNetworkBean, so the
 * bean must already hold its number, business flag and solution type.
 */
package com.jalnovia.app.mvp.presenter.smartnetworking;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkSolutionGsonBean;
import com.jalnovia.app.mvp.model.request.SmartNetworkApi;

import java.util.HashMap;
import java.util.Map;

/** Loads the smart-networking packages of the bean's number and solution type. */
public class SolutionPresenter extends ActivityPresenter<SolutionContract.View2> {

    public SolutionPresenter(AppActivity activity, SolutionContract.View2 view) {
        super(activity, view);
    }

    public void loadSolutions(SmartNetworkBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("servNumber", bean.getServNumber());
        params.put("isbusiness", bean.getIsbusiness());
        params.put("solutionType", bean.getSolutionType());
        SmartNetworkApi.queryMarketingSolutions(getActivity(), response -> {
            // A refused reply or a detached view ends here without a call; otherwise the reply is
            // cast to the solution bean the view expects.
            if (HttpHelper.checkResponse(response) && getView() != null) {
                getView().onSolutionsLoaded((SmartNetworkSolutionGsonBean) response);
            }
        }, params);
    }
}
