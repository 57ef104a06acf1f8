/*
 * Looks up the goods record for one IMEI number with ErpRequestApi.queryMobileByImeiNo. Each
 * response the listener gets reaches the view: the parsed bean when HttpHelper.checkResponse
 * accepts it, and null otherwise. No token is sent; imeiNo is the only parameter.
 */
package com.jalnovia.app.mvp.presenter.erp.stock;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;
import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryMobileByImeiNoGsonBean;

import java.util.HashMap;
import java.util.Map;

/**
 * IMEI号码查询 - Presenter层
 */

public class ImeiQueryPresenter extends ActivityPresenter<ImeiQueryContract.ImeiQueryView> {

    public ImeiQueryPresenter(AppActivity activity, ImeiQueryContract.ImeiQueryView imeiQueryView) {
        super(activity, imeiQueryView);
    }

    /** 查询IMEI码*/
    public void queryImeiNo(String imeiNo) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                QueryMobileByImeiNoGsonBean imeiInfo = (QueryMobileByImeiNoGsonBean) response;
                getView().showImeiInfo(imeiInfo);
            } else {
                // Null is the view's failure signal, matching the contract's imeiInfo == null
                // case.
                getView().showImeiInfo(null);
            }
        };
        Map<String, String> params = new HashMap<>();
        // The number is sent as given, with no length or digit check here.
        params.put("imeiNo", imeiNo);
        ErpRequestApi.queryMobileByImeiNo(getActivity(), listener, params);
    }
}
