/*
 * Handles the integral picture-task screen. loadPictureConfigs fetches the task picture
 * configurations with ApiRequests.queryActivityIntegral, and submitTask posts a chosen task
 * through ApiRequests.getIntegralButton. Both send the operator token read from PreferenceStore
 * when the presenter is constructed. Responses are gated by HttpHelper.isValidResponse and retcode
 * 0, and the server's retmsg is toasted for any other code.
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
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryActivityIntegralGsonBean;

import java.util.HashMap;
import java.util.Map;

public class IntegralPicturePresenter extends ActivityPresenter<IntegralPictureContract.IntegralPictureView> {
    /**
     * Token source for both requests, loaded once by the initializer below.
     */
    private TokenLoginBean tokenBean;

    {
        tokenBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
    }

    public IntegralPicturePresenter(AppActivity activity, IntegralPictureContract.IntegralPictureView integralPictureView) {
        super(activity, integralPictureView);
    }

    /** 提交购买的任务*/
    public void submitTask(String name, String taskAmount, int sid) {
        // Only retcode 0 reaches the view, as onSubmitSuccess; the failure branch shows retmsg and
        // leaves the view untouched.
        HttpResponseListener responseListener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                if (response.getRetcode() == 0) {
                    getView().onSubmitSuccess();
                } else {
                    ToastHelper.getInstance().showLong(response.getRetmsg());
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", tokenBean.getOperatorToken());
        params.put("name", name);
        params.put("taskAmount", taskAmount);
        // sid is sent as its decimal string; for example, 7 becomes "7".
        params.put("sid", sid + "");
        ApiRequests.getIntegralButton(getActivity(), responseListener, params);
    }

    public void loadPictureConfigs() {
        HttpResponseListener responseListener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                QueryActivityIntegralGsonBean integralGsonBean = (QueryActivityIntegralGsonBean) response;
                if (integralGsonBean.getRetcode() == 0) {
                    // A null list toasts a failure and an empty list toasts no data, but neither
                    // returns early, so the view is still called below.
                    if (integralGsonBean.getPictureConfigList() == null) {
                        ToastHelper.getInstance().showLong("请求失败！");
                    } else if (integralGsonBean.getPictureConfigList().size() < 1) {
                        ToastHelper.getInstance().showLong("请求成功，无数据！");
                    }
                    // Receives the list as it is, so the view must accept both null and empty
                    // lists.
                    getView().showPictureConfigs(integralGsonBean.getPictureConfigList());
                } else {
                    ToastHelper.getInstance().showLong(response.getRetmsg());
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", tokenBean.getOperatorToken());
        ApiRequests.queryActivityIntegral(getActivity(), responseListener, params);
    }
}
