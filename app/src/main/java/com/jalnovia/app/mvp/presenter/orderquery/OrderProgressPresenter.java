/*
 * Queries the progress of one work order and shows its progress name through OrderProgressView.
 * The region sent with the request comes from the TokenLoginBean saved in preferences.
 */
package com.jalnovia.app.mvp.presenter.orderquery;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdOrderProgressGsonBean;

import java.util.HashMap;
import java.util.Map;

public class OrderProgressPresenter extends ActivityPresenter<OrderProgressContract.OrderProgressView> {

    public OrderProgressPresenter(AppActivity activity, OrderProgressContract.OrderProgressView view) {
        super(activity, view);
    }

    /**
     *  查询 宽带订单状态
     */
    public void loadProgress(String commonStrParam) {
        // If trail info is present, only its progress name goes to the view. If trail info is
        // null, the server's retmsg is toasted and the view is not called.
        HttpResponseListener progressCallback = response -> {
            if (HttpHelper.checkResponse(response)) {
                KdOrderProgressGsonBean bean = (KdOrderProgressGsonBean) response;
                if (bean.getOrderTrailInfo() != null) {
                    getView().showProgress(bean.getOrderTrailInfo().getProgressName());
                } else {
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };
        // The login bean is read from store BEAN under key TokenLoginBean and is dereferenced for
        // the region. It must therefore be saved before loadProgress is called.
        TokenLoginBean tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        Map<String, String> params = new HashMap<>();
        params.put("commonStrParam", commonStrParam);//工单号
        params.put("region", tokenLoginBean.getRegion());
        KdApi.queryKdOrderProgress(getActivity(), progressCallback, params);
    }
}
