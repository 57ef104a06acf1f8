/*
 * Loads the integral-exchange gift catalogue and hands it to an ExchangeIntegralContract view. The
 * operator token is read from PreferenceStore when the presenter is built and is the only request
 * parameter. loadExchangeGifts builds a listener and fires ApiRequests.queryExchangeIntegral. The
 * listener checks validity, then the return code, then the list. Only a non-empty list reaches the
 * view; every other outcome ends in a long toast or nothing.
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
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryExchangeIntegralGsonBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换
 */

public class ExchangeIntegralPresenter extends ActivityPresenter<ExchangeIntegralContract.ExchangeIntegralView> {
    /**
     * Cached login bean whose operator token is sent with every request here; it must be non-null
     * before loadExchangeGifts runs.
     */
    private TokenLoginBean tokenBean;

    {
        // The instance initializer runs before the constructor body, so the bean is read once per
        // presenter and is never refreshed afterwards.
        tokenBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
    }


    public ExchangeIntegralPresenter(AppActivity activity, ExchangeIntegralContract.ExchangeIntegralView exchangeIntegralView) {
        super(activity, exchangeIntegralView);
    }

    public void loadExchangeGifts() {
        HttpResponseListener responseListener = response -> {
            // This listener does nothing further for responses that fail
            // HttpHelper.isValidResponse.
            if (HttpHelper.isValidResponse(response)) {
                QueryExchangeIntegralGsonBean integralGsonBean = (QueryExchangeIntegralGsonBean) response;
                // Retcode 0 is the only success code; any other value shows the server's retmsg
                // instead of calling the view.
                if (integralGsonBean.getRetcode() == 0) {
                    List<QueryExchangeIntegralGsonBean.GiftInfoNewListBean> giftInfoList
                            = integralGsonBean.getGiftInfoNewList();
                    if (giftInfoList != null && giftInfoList.size() > 0) {
                        String explain = integralGsonBean.getExplain();
                        getView().showExchangeGifts(explain, giftInfoList);
                    } else {
                        ToastHelper.getInstance().showLong("请求成功，无数据！");
                    }
                } else {
                    ToastHelper.getInstance().showLong(response.getRetmsg());
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", tokenBean.getOperatorToken());
        ApiRequests.queryExchangeIntegral(getActivity(), responseListener, params);
    }
}
