/*
 * Fetches the operator's daily tasks with the token of the saved login and hands a successful
 * result to the view. The saved TokenLoginBean is read from PreferenceStore once, in the
 * constructor. Every queryDailyTask call on the same presenter reuses that token, and a token
 * stored later is not picked up by an existing presenter.
 */
package com.jalnovia.app.mvp.presenter.dailytask;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryDailyTaskJsonBean;

import java.util.HashMap;
import java.util.Map;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

public class QueryDailyTaskPresenter extends ActivityPresenter<DailyTaskContract.DailyTaskView> {

    private TokenLoginBean loginBean;

    public QueryDailyTaskPresenter(AppActivity activity, DailyTaskContract.DailyTaskView mvpView) {
        super(activity, mvpView);
        loginBean = (TokenLoginBean) PreferenceStore.getInstance().getBean("BEAN",
                "TokenLoginBean", TokenLoginBean.class);
    }

    public void queryDailyTask() {
        // Only replies that HttpHelper.isValidResponse accepts are handled. Retcode 0 goes to
        // showDailyTask, and any other code shows retmsg as a long toast.
        HttpResponseListener callback = response -> {
            if(HttpHelper.isValidResponse(response)) {
                QueryDailyTaskJsonBean bean = (QueryDailyTaskJsonBean) response;
                if (bean.getRetcode() == 0) {
                    getView().showDailyTask(bean);
                } else {
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        // This requires that a TokenLoginBean was saved before the presenter was built, because
        // loginBean is dereferenced here.
        params.put("token", loginBean.getOperatorToken());
        ApiRequests.queryDailyTask(getActivity(), callback, params);
    }
}
