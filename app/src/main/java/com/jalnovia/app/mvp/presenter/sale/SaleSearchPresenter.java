/*
 * Searches products by keyword and category, page by page, and reports the results to the view
 * with a success flag. searchSale fills a fixed filter set and sends it. The shared
 * responseListener field then decides the outcome from the response id and the return code.
 */
package com.jalnovia.app.mvp.presenter.sale;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.SaleSearchGsonBean;
import com.jalnovia.app.mvp.module.sellphone.SellPhoneListActivity;
import com.jalnovia.app.mvp.presenter.sale.SaleSearchContract.SaleSearchView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleSearchPresenter extends ActivityPresenter<SaleSearchView> {

    public SaleSearchPresenter(AppActivity activity, SaleSearchView view) {
        super(activity, view);
    }

    public void searchSale(int type, String keyword, int page, boolean showDialog) {
        Map<String, String> params = new HashMap<>();
        params.clear();
        params.put("searchkey", keyword);
        // type is used as an index into SellPhoneListActivity.typeNames, so it must lie within
        // that array's bounds.
        params.put("type", SellPhoneListActivity.typeNames[type]);
        // The price range is fixed at 0 to 1000000000, and brand, color, size and sort are empty,
        // so only the keyword, type and page change between calls.
        params.put("price1", String.valueOf(0));
        params.put("price2", String.valueOf(1000000000));
        params.put("brand", "");
        params.put("color", "");
        params.put("size", "");
        params.put("sortprice", "");
        params.put("page", String.valueOf(page));
        ApiRequests.getProdsPage(getActivity(), responseListener, params, showDialog);
    }

    public HttpResponseListener responseListener = response -> {
        // Id 0 means a response arrived, -1 means the request failed, and -2 means parsing failed.
        // Any other id is ignored and the view is not called.
        switch (response.responseId) {
            case 0: {
                SaleSearchGsonBean bean = (SaleSearchGsonBean) response;
                if (bean.getRetcode() == 0) {
                    List<SaleSearchGsonBean.JsonlistBean> list = bean.getJsonlist();
                    // A zero retcode counts as success even when the list is null; in that case
                    // retmsg is also shown in a toast.
                    getView().showSaleResults(true, list);
                    if (list == null) {
                        ToastHelper.getInstance().showLong(bean.getRetmsg());
                    }
                } else {
                    getView().showSaleResults(false, null);
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
                break;
            }
            case -1:
                getView().showSaleResults(false, null);
                ToastHelper.getInstance()
                           .showLong("请求失败，网络不好或者服务器不稳定!");
                break;
            case -2:
                getView().showSaleResults(false, null);
                ToastHelper.getInstance().showLong("解析数据时发生错误！");
                break;
        }
    };

}
