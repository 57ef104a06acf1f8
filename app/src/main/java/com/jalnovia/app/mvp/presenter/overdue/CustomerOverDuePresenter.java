/*
 * Looks up a customer's overdue fees by certificate number and hands them to the view.
 * loadOverDueInfo builds the request and sends it through RealNameApi2.queryOverdue. The reply
 * comes back in the listener, which forwards the info list only when the response passes the check
 * and the list holds at least one entry.
 */
package com.jalnovia.app.mvp.presenter.overdue;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.sensebusiness.CustomerOverDueGsonBean;
import com.jalnovia.app.mvp.model.request.RealNameApi2;

import java.util.HashMap;
import java.util.Map;

public class CustomerOverDuePresenter extends ActivityPresenter<CustomerOverDueContract.View2> {

    public CustomerOverDuePresenter(AppActivity activity, CustomerOverDueContract.View2 view) {
        super(activity, view);
    }

    //获取欠费列表
    public void loadOverDueInfo(String certid) {
        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) return;
            CustomerOverDueGsonBean result = (CustomerOverDueGsonBean)response;
            // A null result, a null list or an empty list ends here silently, so the view is never
            // told that there are no entries.
            if (result != null && result.getInfolist() != null && result.getInfolist().size() > 0) {
                getView().showInfolist(result.getInfolist());
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("certid",certid.trim());//客户证件号
        params.put("certtype","5");//客户证件类型
        RealNameApi2.queryOverdue(getActivity(),listener,params);
    }
}
