/*
 * Queries one page of orders for a number and hands the order list to OrderListView, along with a
 * toast describing the outcome. queryOrders puts its four arguments under generic parameter keys.
 * The shared queryCallback reads the nested order response to choose the message, then passes on
 * the list.
 */
package com.jalnovia.app.mvp.presenter.orderquery;

import android.text.TextUtils;
import android.widget.Toast;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryOrdersGsonBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListPresenter extends ActivityPresenter<OrderListContract.OrderListView> {
    public OrderListPresenter(AppActivity activity,OrderListContract.OrderListView view) {
        super(activity, view);
    }

    /**
     * 查询订单列表
     * @param number 查询号码
     * @param pageIndex 页号
     * @param orderlevel 订单级别
     */
    public void queryOrders(String number, int pageSize, int pageIndex, int orderlevel) {
        // Values go under generic keys as decimal strings: number as commonStrParam, then page
        // size, page index and order level as commonIntParam, commonIntParam1 and commonIntParam2.
        // For example, 10, 2, 1 becomes "10", "2", "1".
        Map<String, String> params = new HashMap<>();
        params.put("commonStrParam", number);
        params.put("commonIntParam", ""+pageSize);
        params.put("commonIntParam1", ""+pageIndex);
        params.put("commonIntParam2", ""+orderlevel);
        KdApi.queryOrders(getActivity(), queryCallback, params);
    }

    /**
     * Replies are gated by checkResponse. A null bean, or a bean with no nested order response,
     * only toasts and skips the view. Otherwise the toast depends on the nested retCode: E000
     * gives a fixed completion text, and E001 with an empty list gives a fixed no-orders text.
     * Every other case, including E001 with entries, toasts retmsg, or a fixed failure text when
     * retmsg is empty. In all of these cases showOrders is then called with the list.
     */
    private HttpResponseListener queryCallback = response -> {
        if (HttpHelper.checkResponse(response)) {
            QueryOrdersGsonBean bean = (QueryOrdersGsonBean) response;
            if(bean == null) {
                ToastHelper.getInstance().showLong("\u6ca1\u6709\u67e5\u8be2\u5230\u8ba2\u5355");
            } else if(bean.getOrderRespone() == null){
                ToastHelper.getInstance().showLong(bean.getRetmsg());
            }else{
                List<QueryOrdersGsonBean.OrderResponeBean.OrderListBean> list = bean.getOrderRespone().getOrderList();
                // equals is called on the literal, so a null retCode falls through to the last
                // branch instead of throwing.
                if ("E000".equals(bean.getOrderRespone().getRetCode())) {
                    Toast.makeText(getActivity(), "\u6570\u636e\u52a0\u8f7d\u5b8c\u6210\uff01", Toast.LENGTH_LONG).show();
                } else if("E001".equals(bean.getOrderRespone().getRetCode()) && list.size()==0){
                    ToastHelper.getInstance().showLong("\u6ca1\u6709\u67e5\u8be2\u5230\u8ba2\u5355");
                } else {
                    if (TextUtils.isEmpty(bean.getRetmsg())) {
                        ToastHelper.getInstance().showLong("\u67e5\u8be2\u5931\u8d25\uff01");
                    } else {
                        ToastHelper.getInstance().showLong(bean.getRetmsg());
                    }
                }

                getView().showOrders(list);
            }
        }
    };
}
