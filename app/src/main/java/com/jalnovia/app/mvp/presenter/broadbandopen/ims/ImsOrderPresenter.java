/*
 * Drives the IMS order in two steps. checkOrder sends the chosen package and number to obtain an
 * order id and fees, and submitOrder confirms an order by account and order id. The view receives
 * the fees from the check. The order id that submitOrder sends is whatever the bean holds when it
 * is called.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.ims;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdImsApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsOrderCheckGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsOrderSubmitGsonBean;

import java.util.HashMap;
import java.util.Map;

public class ImsOrderPresenter extends ActivityPresenter<ImsOrderContract.ImsOrderView> {

    public ImsOrderPresenter(AppActivity activity, ImsOrderContract.ImsOrderView view) {
        super(activity, view);
    }

    public void checkOrder(AddTvImsBean bean) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                TvImsOrderCheckGsonBean bean1 = (TvImsOrderCheckGsonBean) response;
                if (bean1.getRetcode() == 0) {
                    getView().showOrderFees(bean1.getOrderId(), bean1.getFee(), bean1.getOtherFee());
                } else {
                    // On failure the view is cleared with three nulls before the message is
                    // toasted.
                    getView().showOrderFees(null, null, null);
                    ToastHelper.getInstance().showLong(bean1.getRetmsg());
                }
            }
        };
        Map params = new HashMap<>();
        params.put("kdAccount", bean.getServNumber());
        // The TV-package fields take priority and the IMS fields are fallbacks. For example, a
        // null solutionId with imsSolutionId "S1" sends "S1". Name, price and description follow
        // the same rule.
        params.put("solutionId", bean.getSolutionId() == null ? bean.getImsSolutionId() : bean.getSolutionId());
        params.put("solutionName", bean.getTvPkgName() == null ? bean.getImsName() : bean.getTvPkgName());
        params.put("price", bean.getPrice() == null ? bean.getImsPrice() : bean.getPrice());
        params.put("solutionDes", bean.getDes() == null ? bean.getImsDes() : bean.getDes());
        params.put("isIms", bean.getIsIms());
        params.put("imsTelNum", bean.getImsTelNum());
        params.put("paymode", bean.getPaymode());
        // Joins the bound number and the IMS number with a pipe, so "A" and "B" give "A|B". A null
        // part is written as the text null.
        params.put("linkMobile", (bean.getBindnum() + "|" + bean.getImsTelNum()));
        // imsProid always takes the IMS solution id, even when solutionId above came from the TV
        // package.
        params.put("imsProid", bean.getImsSolutionId());
        KdImsApi.checkOrder(getActivity(), listener, params);
    }

    public void submitOrder(AddTvImsBean bean) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                TvImsOrderSubmitGsonBean bean1 = (TvImsOrderSubmitGsonBean) response;
                if (bean1.getRetcode() == 0) {
                    getView().showSubmitResult(true);
                } else {
                    getView().showSubmitResult(false);
                }
                // The toast follows the view callback in both outcomes.
                ToastHelper.getInstance().showLong(bean1.getRetmsg());
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("kdAccount", bean.getServNumber());
        params.put("orderId", bean.getOrderId());
        KdImsApi.submitOrder(getActivity(), listener, params);
    }

}
