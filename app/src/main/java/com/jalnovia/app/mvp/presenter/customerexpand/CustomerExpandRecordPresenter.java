/*
 * Looks up extension records for one target number within a date range, one page at a time, and
 * routes the outcome to the view. searchRecords sends the filters through
 * ApiRequests.queryExtensionRecords. Its listener handles the reply in three ways: a null bean,
 * success with or without entries, or a server message.
 */
package com.jalnovia.app.mvp.presenter.customerexpand;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerexpand.CustomerExpandRecordGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import java.util.HashMap;
import java.util.Map;

public class CustomerExpandRecordPresenter extends ActivityPresenter<CustomerExpandRecordContract.View2> {
    public CustomerExpandRecordPresenter(AppActivity activity, CustomerExpandRecordContract.View2 view) {
        super(activity, view);
    }

    public void searchRecords(String tarnum, String startDate, String endDate, String currentPage, String pageSize) {
        //now get customer expand records
        HttpResponseListener customerExpandRecords = resultJson -> {
            // Only a reply accepted by HttpHelper.isValidResponse is handled. A null bean toasts
            // the configured text and shows the empty state. Retcode 0 shows the records, or the
            // configured no-match message when there are none. Any other retcode shows retmsg.
            if (HttpHelper.isValidResponse(resultJson)) {
                CustomerExpandRecordGsonBean customerExpandBean = (CustomerExpandRecordGsonBean) resultJson;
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
        // The start date is sent under the key starDate and the end date under endDate; changing
        // either key changes what the server receives.
        mapParam.put("starDate", startDate);
        mapParam.put("endDate", endDate);
        mapParam.put("currentPage", currentPage);
        mapParam.put("pageSize", pageSize);
        ApiRequests.queryExtensionRecords(this.getActivity(), customerExpandRecords,
                mapParam);

    }

}
