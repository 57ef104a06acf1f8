/*
 * Searches target numbers by number, type, carrier and home location, one page at a time, and
 * routes the outcome to the view. searchMainNumbers sends the filters through
 * ApiRequests.queryTargetNum. Its listener picks showRecords, showMessage or showEmpty from the
 * reply.
 */
package com.jalnovia.app.mvp.presenter.customerexpand;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerexpand.CustomerExpandMainGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import java.util.HashMap;
import java.util.Map;

public class CustomerExpandMainPresenter extends ActivityPresenter<CustomerExpandMainContract.View2> {
    public CustomerExpandMainPresenter(AppActivity activity, CustomerExpandMainContract.View2 view) {
        super(activity, view);
    }

    public void searchMainNumbers(String tarnum, String tarnumType, String carrier, String hlocation, String
            currentPage, String pageSize) {
        // Only a reply accepted by HttpHelper.isValidResponse is handled; otherwise nothing
        // reaches the view. A null bean toasts the text configured under its key and shows the
        // empty state. Retcode 0 shows the records, or the configured no-match message when the
        // list has no entries. Any other retcode shows the server's retmsg.
        HttpResponseListener customerExpandRecords = resultJson -> {
            if (HttpHelper.isValidResponse(resultJson)) {
                CustomerExpandMainGsonBean customerExpandBean = (CustomerExpandMainGsonBean) resultJson;
                if (customerExpandBean == null) {
                    ToastHelper.getInstance().showByKey("Sp0020", "服务器开小差，请稍后重试，或联系地市的保障服务台");
                    getView().showEmpty();
                    return;
                } else if (customerExpandBean.getRetcode() == 0) {
                    if (customerExpandBean.getTarnuminfolist().getTarnuminfo().size()<1) {
                        getView().showMessage(StringConfig.getInstance().getString("Ir0003","-没有符合条件的号码-"));
                    } else {
                        getView().showRecords(customerExpandBean.getTarnuminfolist().getTarnuminfo());
                    }
                } else {
                    getView().showMessage(customerExpandBean.getRetmsg());
                }
            }
        };

        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("tarnum", tarnum);
        // The type is sent under the lowercase key tarnumtype. The paging values are passed
        // through as the strings given.
        mapParam.put("tarnumtype", tarnumType);
        mapParam.put("carrier", carrier);
        mapParam.put("hlocation", hlocation);
        mapParam.put("currentPage", currentPage);
        mapParam.put("pageSize", pageSize);
        ApiRequests.queryTargetNum(this.getActivity(), customerExpandRecords,
                mapParam);
    }

}
