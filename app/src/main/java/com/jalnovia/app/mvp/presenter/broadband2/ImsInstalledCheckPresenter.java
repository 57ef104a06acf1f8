/*
 * Asks the server whether an IMS service is installed for a mobile number and routes the reply by
 * retcode either to the view or to a toast.
 */
package com.jalnovia.app.mvp.presenter.broadband2;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdImsApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.ImsInstalledCheckGsonBean;

import java.util.HashMap;
import java.util.Map;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

public class ImsInstalledCheckPresenter extends ActivityPresenter<ImsInstalledCheckContract.ImsInstalledCheckView> {

    public ImsInstalledCheckPresenter(AppActivity activity, ImsInstalledCheckContract.ImsInstalledCheckView mvpView) {
        super(activity, mvpView);
    }

    public void checkInstalled(String mobile) {

        // The callback handles only replies that HttpHelper.isValidResponse accepts. Retcode 0
        // passes the bean to the view, retcode 1 passes null, and any other code shows retmsg as a
        // long toast without calling the view. Views must therefore treat null as an outcome of
        // its own.
        HttpResponseListener callback = response -> {
            if (HttpHelper.isValidResponse(response)) {
                ImsInstalledCheckGsonBean bean = (ImsInstalledCheckGsonBean) response;
                if (bean.getRetcode() == 0) {
                    getView().showImsInstalledCheck(bean);
                } else if (bean.getRetcode() == 1) {
                    getView().showImsInstalledCheck(null);
                } else {
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);

        KdImsApi.checkImsInstalled(getActivity(), callback, map);
    }

}
