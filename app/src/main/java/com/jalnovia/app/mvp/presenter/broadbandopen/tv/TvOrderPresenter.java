/*
 * Checks and then submits a TV add-on order. checkOrder sends the account, chosen options, contact
 * mobile and pay mode, then shows the returned order id, fees and install address. submitOrder
 * confirms by region and a submission value, then informs the view and opens the success screen. A
 * failure at either step only toasts the server message.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.tv;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvSubOrderGsonBean;
import com.jalnovia.app.mvp.module.broadband.kdaddtv.KDAddTvSuccessActivity;

import java.util.HashMap;
import java.util.Map;

public class TvOrderPresenter extends ActivityPresenter<TvOrderContract.TvOrderView> {

    public TvOrderPresenter(AppActivity activity, TvOrderContract.TvOrderView view) {
        super(activity, view);
    }

    public void checkOrder(AddTvBean bean) {

        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                TvCheckOrderGsonBean bean1 = (TvCheckOrderGsonBean) response;
                if (bean1.getRetcode() == 0) {
                    // The id and both fees come from the nested order info, while the address sits
                    // at the top level of the response.
                    getView().showOrderCheck
                            (bean1.getOrderInfo().getOrderId(),
                                    bean1.getOrderInfo().getFee(),
                                    bean1.getOrderInfo().getOtherFee(),
                                    bean1.getInstAddr());
                } else {
                    ToastHelper.getInstance().showLong(bean1.getRetmsg());
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("region", bean.getRegion());
        params.put("accountId", bean.getAccountId());
        params.put("commonStrParam", bean.getCommonStrParam());
        params.put("commonStrParam1", bean.getCommonStrParam1());
        params.put("commonStrParam2", bean.getCommonStrParam2());
        params.put("commonStrParam3", bean.getCommonStrParam3());
        params.put("commonStrParam4", bean.getCommonStrParam4());
        // The contact mobile is sent under commonStrParam11.
        params.put("commonStrParam11", bean.getMobile());
        // The pay mode is taken from the bean's pay field.
        params.put("commonIntParam", bean.getCommonIntParam_pay());
        // commonStrParam7 is always sent as "1".
        params.put("commonStrParam7", "1");
        ApiRequests.kdCheckOrder(getActivity(), listener, params);

    }

    public void submitOrder(AddTvBean bean) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                TvSubOrderGsonBean bean1 = (TvSubOrderGsonBean) response;
                if (bean1.getRetcode() == 0) {
                    // The view is notified first; the success screen is started afterwards with
                    // the same response.
                    getView().showOrderCreated(bean1.getOrderNo(), bean1.getCrmOrderId());
                    // An empty server message is replaced with a default completion text, so the
                    // success screen has something to show.
                    if (TextUtils.isEmpty(response.getRetmsg()))
                        response.setRetmsg("加装电视完成！");
                    KDAddTvSuccessActivity.start(getActivity(), response);
                } else {
                    ToastHelper.getInstance().showLong(bean1.getRetmsg());
                }
            }
        };

        Map<String,String> params = new HashMap<>();
        params.put("region",bean.getRegion());
        // The submission value from the bean's _sub field is sent as commonStrParam.
        params.put("commonStrParam",bean.getCommonIntParam_sub());
        ApiRequests.kdSubmitOrder(getActivity(),listener,params);

    }

}
