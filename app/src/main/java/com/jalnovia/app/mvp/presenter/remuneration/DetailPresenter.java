/*
 * Queries detail pay sums for one month, optype, ltype and stype, and hands the returned rows to
 * the DetailView. The request is asynchronous: loadDetailSum builds the parameter map and the
 * listener, and the listener later decides what the view sees.
 */
package com.jalnovia.app.mvp.presenter.remuneration;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshDetailPaySumForStypeGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;

import java.util.HashMap;
import java.util.Map;

public class DetailPresenter extends ActivityPresenter<DetailContract.DetailView> {

    public DetailPresenter(AppActivity activity, DetailContract.DetailView view) {
        super(activity, view);
    }


    public void loadDetailSum(String calcmonth,String optype,String ltype,String stype) {
        HttpResponseListener detailSumListener = response -> {
            // Only responses that pass HttpHelper.checkResponse reach the view; when the check
            // fails, the view gets no call at all from this listener.
            if (HttpHelper.checkResponse(response)) {
                HshDetailPaySumForStypeGsonBean gsonBean = (HshDetailPaySumForStypeGsonBean) response;
                if(gsonBean!=null){
                    if(gsonBean.getTservinfovalue()!=null){
                        // A non-empty list goes straight to the view; an empty or null list clears
                        // the view with null and shows the server's retmsg as a long toast
                        // instead.
                        if(gsonBean.getTservinfovalue().size()!=0){
                            getView().showDetailSum(gsonBean.getTservinfovalue());
                        }else {
                            getView().showDetailSum(null);
                            ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
                        }
                    }else {
                        getView().showDetailSum(null);
                        ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
                    }

                }else {
                    getView().showDetailSum(null);
                    ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
                }

            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("calcmonth", calcmonth);
        params.put("optype", optype);
        params.put("ltype", ltype);
        params.put("stype", stype);
        ApiRequests.queryHshDetailPaySumForStype(getActivity(), detailSumListener, params);
    }
}
