/*
 * Builds order-check and order-submit requests for an IMS line from a HeMobileBean and passes
 * successful replies to the view. checkOrder sends four bean fields through KdImsApi, and a shared
 * callback casts the reply and hands it to showCheckOrder. submitOrder sends the submit-specific
 * parameter, the mobile number and a fixed loginType, and an inline callback calls
 * onOrderSubmitted. Both callbacks act only when HttpHelper.checkResponse accepts the response, so
 * a rejected reply leaves the view unchanged.
 */
package com.jalnovia.app.mvp.presenter.broadband2;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdImsApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.HeImsCheckOrderGsonBean;
import com.jalnovia.app.mvp.module.broadband.hemobile.HeMobileBean;

import java.util.HashMap;
import java.util.Map;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

public class HeImsCheckOrderPresenter extends ActivityPresenter<HeImsCheckOrderContract.HeImsCheckOrderView> {

    /**
     * One instance serves every checkOrder call, and the cast requires the accepted reply to be a
     * HeImsCheckOrderGsonBean.
     */
    private HttpResponseListener mCheckHeIMSOrderCallback = response -> {
        if (HttpHelper.checkResponse(response)) {
            HeImsCheckOrderGsonBean result = (HeImsCheckOrderGsonBean) response;
            getView().showCheckOrder(result);
        }
    };

    public HeImsCheckOrderPresenter(AppActivity activity, HeImsCheckOrderContract.HeImsCheckOrderView mvpView) {
        super(activity, mvpView);
    }



    public void checkOrder(HeMobileBean heMobileBean) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", heMobileBean.getMobile());
        map.put("payType", heMobileBean.getPayType());
        map.put("commonStrParam", heMobileBean.getCommonStrParam());
        map.put("commonStrParam1", heMobileBean.getCommonStrParam1());

        KdImsApi.checkHeImsOrder(getActivity(), mCheckHeIMSOrderCallback, map);
    }

    public void submitOrder(HeMobileBean heMobileBean) {
        Map<String, String> map = new HashMap<>();
        // The submit request puts getCommonStrParamForSubmit, not getCommonStrParam, under the
        // commonStrParam key.
        map.put("commonStrParam", heMobileBean.getCommonStrParamForSubmit());

        map.put("mobile", heMobileBean.getMobile());
        // loginType is the constant 1 on every submit, whatever the bean holds.
        map.put("loginType", "1");

        KdImsApi.submitHeImsOrder(getActivity(), response -> {
            if (HttpHelper.checkResponse(response)) {
                getView().onOrderSubmitted();
            }
        }, map);
    }
}
