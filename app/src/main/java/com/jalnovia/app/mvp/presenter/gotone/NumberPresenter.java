/*
 * Fetches the number list for a price range through GotoneApi.getNumberList and turns each entry
 * into a QueryParam of number and price text for the NumberView. The keyboard is hidden before the
 * request goes out.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneNumberListGsonBean;
import com.jalnovia.app.mvp.model.request.GotoneApi;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NumberPresenter extends ActivityPresenter<NumberContract.NumberView> {

    public NumberPresenter(AppActivity activity, NumberContract.NumberView view) {
        super(activity, view);
    }

    public void queryNumberList(String low, String high) {
        UiUtils.hideKeyboard(getActivity());
        HttpResponseListener listener = response -> {
            // The view is called on every response: with null when the check fails or the info
            // list is missing, and with an empty list when the server returns no entries.
            List<QueryParam> numbers = null;
            if (HttpHelper.checkResponse(response)) {
                List<GotoneNumberListGsonBean.InfoListBean.InfoBean> info =
                        ((GotoneNumberListGsonBean) response).getInfoList().getInfo();
                if (null != info) {
                    numbers = new ArrayList<>();
                    for (GotoneNumberListGsonBean.InfoListBean.InfoBean infoBean : info) {
                        numbers.add(new QueryParam(infoBean.getTelnum(),
                                String.valueOf(infoBean.getPrice() == 0 ? 0 : infoBean.getPrice() / 100)));
                    }
                }
            }
            getView().showNumbers(numbers);
        };

        // low and high are passed through buildPriceFilter into a fresh map.
        Map<String, String> params = GotoneApi.buildPriceFilter(new HashMap<>(), low, high);
        GotoneApi.getNumberList(getActivity(), listener, params);
    }
}
