/*
 * Loads the attribute dictionary list with no request parameters and shows it through
 * ProparalistView. An empty list or a non-zero retcode ends in a toast, and the view is not
 * called.
 */
package com.jalnovia.app.mvp.presenter.broadband;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdBizRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QryProparalistGsonBean;

import java.util.HashMap;

public class ProparalistPresenter extends ActivityPresenter<ProparalistContract.ProparalistView> {
    public ProparalistPresenter(AppActivity activity, ProparalistContract.ProparalistView view) {
        super(activity, view);
    }

    public void loadProparalist(){
        // Invalid replies are ignored. Retcode 0 with at least one entry shows the list. Retcode 0
        // with an empty list shows a fixed toast and leaves the view untouched. Any other retcode
        // toasts the server's retmsg.
        HttpResponseListener bookListCallback = response -> {
            if (HttpHelper.isValidResponse(response)) {
                QryProparalistGsonBean bean = (QryProparalistGsonBean) response;
                if (bean.getRetcode() == 0) {
                    if (bean.getAttrDictList().size() > 0) {
                        getView().showProparalist(bean.getAttrDictList());
                    } else {
                        ToastHelper.getInstance().showLong("\u65e0\u5bf9\u5e94\u6570\u636e");
                    }
                }else{
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };
        // The map stays empty, so the request carries no parameters.
        HashMap<String,String> map = new HashMap<>();
        KdBizRequests.queryProparalist(getActivity(),bookListCallback,map);
    }
}
