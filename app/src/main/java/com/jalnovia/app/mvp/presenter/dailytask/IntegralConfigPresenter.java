/*
 * Fetches the integral task configurations and passes them to an IntegralConfigContract view,
 * together with the upper-limit text from the same response. The single call, loadIntegralConfigs,
 * posts the stored operator token through ApiRequests.queryIntegral. Its listener filters the
 * response in three stages: HttpHelper.isValidResponse, retcode 0 and a non-empty list. Only a
 * response that passes all three reaches the view.
 */
package com.jalnovia.app.mvp.presenter.dailytask;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryIntegralGsonBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分获取
 */

public class IntegralConfigPresenter extends ActivityPresenter<IntegralConfigContract.IntegralConfigView> {
    /**
     * Login bean loaded by the initializer below; getOperatorToken is called on it without a
     * check, so a login must have stored it first.
     */
    private TokenLoginBean tokenBean;

    {
        // Read at construction, so a presenter built earlier keeps whatever the store held at that
        // moment.
        tokenBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
    }


    public IntegralConfigPresenter(AppActivity activity, IntegralConfigContract.IntegralConfigView integralConfigView) {
        super(activity, integralConfigView);
    }

    public void loadIntegralConfigs() {
        HttpResponseListener responseListener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                QueryIntegralGsonBean queryIntegralGsonBean = (QueryIntegralGsonBean) response;
                if (queryIntegralGsonBean.getRetcode() == 0) {
                    List<QueryIntegralGsonBean.IntegralConfigListBean> integralConfigList
                            = queryIntegralGsonBean.getIntegralConfigList();
                    // A null list and an empty one are treated alike: both end in the no-data
                    // toast, and upperLimit is not shown.
                    if (integralConfigList != null && integralConfigList.size() > 0) {
                        String upperLimit = queryIntegralGsonBean.getUpperlimit();
                        getView().showIntegralConfigs(upperLimit, integralConfigList);
                    } else {
                        ToastHelper.getInstance().showLong("请求成功，无数据！");
                    }
                } else {
                    // Toasts the server's message for any retcode other than 0, and the view gets
                    // no call.
                    ToastHelper.getInstance().showLong(response.getRetmsg());
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", tokenBean.getOperatorToken());
        ApiRequests.queryIntegral(getActivity(), responseListener, params);
    }
}
