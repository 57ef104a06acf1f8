/*
 * Queries stype pay sums for one month, optype and ltype and forwards the rows to the StypeView.
 * loadStypeSum sends the three parameters; the listener, run when the response arrives, chooses
 * between showing rows and clearing the view with a toast.
 */
package com.jalnovia.app.mvp.presenter.remuneration;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshPaySumForStypeGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;

import java.util.HashMap;
import java.util.Map;

public class StypePresenter extends ActivityPresenter<StypeContract.StypeView> {

    public StypePresenter(AppActivity activity, StypeContract.StypeView view) {
        super(activity, view);
    }


    public void loadStypeSum(String calcmonth,String optype,String ltype) {
        HttpResponseListener stypeSumListener = response -> {
            // A response failing checkResponse leaves the view untouched; nothing is cleared or
            // toasted on that path.
            if (HttpHelper.checkResponse(response)) {
                HshPaySumForStypeGsonBean gsonBean = (HshPaySumForStypeGsonBean) response;
                if(gsonBean!=null){
                    if(gsonBean.getTservinfovalue()!=null){
                        // Rows are shown only when the list is non-empty; an empty or null list
                        // passes null to the view and shows retmsg from the same bean as a long
                        // toast.
                        if(gsonBean.getTservinfovalue().size()!=0){
                            getView().showStypeSum(gsonBean.getTservinfovalue());
                        }else {
                            getView().showStypeSum(null);
                            ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
                        }
                    }else {
                        getView().showStypeSum(null);
                        ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
                    }

                }else {
                    getView().showStypeSum(null);
                    ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
                }

            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("calcmonth", calcmonth);
        params.put("optype", optype);
        params.put("ltype", ltype);
        ApiRequests.queryHshPaySumForStype(getActivity(), stypeSumListener, params);
    }
}
