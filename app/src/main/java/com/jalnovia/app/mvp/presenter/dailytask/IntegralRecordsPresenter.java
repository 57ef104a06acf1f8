/*
 * Queries integral records and gift-exchange records for a date range and hands both lists to an
 * IntegralRecordsContract view in one call. The token comes from the PreferenceStore login bean
 * loaded at construction. dateFrom and dateTo are forwarded unchanged to
 * ApiRequests.queryIntegralAndExchangeRecords. Each list is checked separately, so an empty
 * integral list does not hide the exchange list.
 */
package com.jalnovia.app.mvp.presenter.dailytask;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryIntegralAndExchangeRecordsGsonBean;

import java.util.HashMap;
import java.util.Map;

public class IntegralRecordsPresenter extends ActivityPresenter<IntegralRecordsContract.IntegralRecordsView> {
    /**
     * Login bean whose operator token is required; it is read once and used without a check.
     */
    private TokenLoginBean tokenBean;

    {
        tokenBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
    }

    public IntegralRecordsPresenter(AppActivity activity, IntegralRecordsContract.IntegralRecordsView integralRecordsView) {
        super(activity, integralRecordsView);
    }

    /**
     * The dates are not validated or reordered here.
     */
    public void loadIntegralRecords(String dateFrom, String dateTo) {
        HttpResponseListener responseListener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                QueryIntegralAndExchangeRecordsGsonBean gsonBean = (QueryIntegralAndExchangeRecordsGsonBean) response;
                if (gsonBean.getRetcode() == 0) {
                    if (gsonBean.getRetcode() == 0) {
                        // When both lists are empty, both toasts are requested in turn, and the
                        // view is still called afterwards.
                        if (gsonBean.getIntegralList() == null || gsonBean.getIntegralList().size() == 0) {
                            ToastHelper.getInstance().showLong("请求成功，无获取记录！");
                        }
                        if (gsonBean.getExchangeGiftList() == null || gsonBean.getExchangeGiftList().size() == 0) {
                            ToastHelper.getInstance().showLong("请求成功，无兑换记录！");
                        }
                        // Called whenever retcode is 0, even when the lists are null, so the view
                        // must tolerate null for either argument.
                        getView().showIntegralRecords(gsonBean.getIntegralList(), gsonBean.getExchangeGiftList());
                    } else {
                        ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
                    }
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", tokenBean.getOperatorToken());
        params.put("dateFrom", dateFrom);
        params.put("dateTo", dateTo);
        ApiRequests.queryIntegralAndExchangeRecords(getActivity(), responseListener, params);
    }
}
