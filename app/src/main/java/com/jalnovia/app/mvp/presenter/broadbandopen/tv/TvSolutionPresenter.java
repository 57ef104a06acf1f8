/*
 * Queries the marketing solutions for adding TV, using the region, the account and three numeric
 * options from the bean. It hands the resulting list to the view.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.tv;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean;

import java.util.HashMap;
import java.util.Map;

public class TvSolutionPresenter extends ActivityPresenter<TvSolutionContract.TvSolutionView> {

    public TvSolutionPresenter(AppActivity activity, TvSolutionContract.TvSolutionView view) {
        super(activity, view);
    }

    public void querySolutions(AddTvBean bean) {
        HttpResponseListener listener = response -> {

            if (HttpHelper.isValidResponse(response, false)) {
                QueryMarketingSolutionsGsonBean bean1 = (QueryMarketingSolutionsGsonBean) response;
                // The query counts as failed when the nested response is missing or its list is
                // empty. In both cases the view gets null.
                if (bean1.getSolutionRespone() == null || !(bean1.getSolutionRespone().getSolutionList().size() > 0)) {
                    // The message comes from the outer response when the nested one is missing,
                    // and otherwise from the nested one.
                    ToastHelper.getInstance().showLong(bean1.getSolutionRespone() == null
                            ? response.getRetmsg() : bean1.getSolutionRespone().getRetMsg());
                    getView().showSolutions(null);
                } else {
                    getView().showSolutions(bean1.getSolutionRespone().getSolutionList());
                }
            }

        };

        Map<String, String> params = new HashMap<>();
        params.put("region", bean.getRegion());
        params.put("accountId", bean.getAccountId());
        // The three numeric options are sent under commonIntParam1 to commonIntParam3, in the same
        // order.
        params.put("commonIntParam1", bean.getCommonIntParam1());
        params.put("commonIntParam2", bean.getCommonIntParam2());
        params.put("commonIntParam3", bean.getCommonIntParam3());
        ApiRequests.queryMarketingSolutions(getActivity(), listener, params);
    }

}
