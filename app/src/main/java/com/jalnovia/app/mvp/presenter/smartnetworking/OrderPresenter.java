/*
 * Sends a smart-networking order in two steps, check then submit, each with a request map built
 * from one SmartNetworkBean. Each response writes into that same bean, which is then handed to the
 * view. A bean passed through checkPrice therefore carries the returned order id into a later
 * submitOrder request. The view is skipped when getView() returns null.
 */
package com.jalnovia.app.mvp.presenter.smartnetworking;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkSubmitOrderGsonBean;
import com.jalnovia.app.mvp.model.request.SmartNetworkApi;

import java.util.HashMap;
import java.util.Map;

/** Checks a smart-networking order (fees, order id) and submits it. */
public class OrderPresenter extends ActivityPresenter<OrderContract.OrderView> {

    public OrderPresenter(AppActivity activity, OrderContract.OrderView view) {
        super(activity, view);
    }

    /**
     * Five bean fields are copied as they stand; before a successful check, orderId is whatever
     * the bean already held.
     */
    private Map<String, String> params(SmartNetworkBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("servNumber", bean.getServNumber());
        params.put("solutionId", bean.getSolutionId());
        params.put("isbusiness", bean.getIsbusiness());
        params.put("paymode", bean.getPaymode());
        params.put("orderId", bean.getOrderId());
        return params;
    }

    /** The view gets onPriceChecked with the fees and order id set, or false on a refusal. */
    public void checkPrice(SmartNetworkBean bean) {
        SmartNetworkApi.checkOrder(getActivity(), response -> {
            boolean ok = HttpHelper.checkResponse(response);
            if (ok) {
                SmartNetworkCheckOrderGsonBean checked = (SmartNetworkCheckOrderGsonBean) response;
                // These run only when checkResponse passes, so a failed check leaves the old order
                // id and fees on the bean.
                bean.setOrderId(checked.getOrderId());
                bean.setFee(checked.getFee());
                bean.setOtherFee(checked.getOtherFee());
            }
            if (getView() != null) {
                getView().onPriceChecked(ok, bean);
            }
        }, params(bean));
    }

    /** The view gets onSubmitFinished with the bean carrying the submit's code and message. */
    public void submitOrder(SmartNetworkBean bean) {
        SmartNetworkApi.submitOrder(getActivity(), response -> {
            boolean ok = HttpHelper.checkResponse(response);
            // The code and message are kept on success and failure alike, while the order id is
            // read only after a pass.
            bean.setSubmitRetCode(String.valueOf(response.getRetcode()));
            bean.setSubmitRetMsg(response.getRetmsg());
            if (ok) {
                bean.setCrmOrderId(((SmartNetworkSubmitOrderGsonBean) response).getCrmOrderId());
            }
            if (getView() != null) {
                getView().onSubmitFinished(ok, bean);
            }
        }, params(bean));
    }
}
