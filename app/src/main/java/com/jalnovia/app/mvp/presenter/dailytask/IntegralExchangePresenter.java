/*
 * Drives the gift-exchange screen through three independent requests: the available amount, the
 * gift list and the exchange itself. Each sends the operator token loaded from PreferenceStore at
 * construction. All three listeners gate on HttpHelper.checkResponse and then on retcode 0. Values
 * are normalised before display: an empty amount becomes "0" and an empty gift list becomes null.
 * After a successful exchange only onExchangeSuccess is called; this class does not reload the
 * amount or the list itself.
 */
package com.jalnovia.app.mvp.presenter.dailytask;

import android.text.TextUtils;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.GetAvailableAmountGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryGiftListGsonBean;

import java.util.HashMap;
import java.util.Map;

public class IntegralExchangePresenter extends ActivityPresenter<GiftListContract.GiftListView> {
    /**
     * Token source for all three requests; each one reads it without a check.
     */
    private TokenLoginBean tokenBean;

    {
        tokenBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
    }


    public IntegralExchangePresenter(AppActivity activity, GiftListContract.GiftListView giftListView) {
        super(activity, giftListView);
    }

    /**
     * Requests the exchange of gift sid for the given quota. Both strings are sent exactly as
     * passed, with no parsing or range check here.
     */
    public void exchangeGift(String sid, String quota) {
        HttpResponseListener responseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                if (response.getRetcode() == 0) {
                    getView().onExchangeSuccess();
                }
                // Shown for every checked response, success or not, so the server's retmsg also
                // serves as the success message after onExchangeSuccess.
                ToastHelper.getInstance().showLong(response.getRetmsg());
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", tokenBean.getOperatorToken());
        params.put("sid", sid);
        params.put("quota", quota);

        ApiRequests.exchangeGift(getActivity(), responseListener, params);
    }

    /** 查询积分可兑换金额*/
    public void loadAvailableAmount() {
        HttpResponseListener responseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                GetAvailableAmountGsonBean gsonBean = (GetAvailableAmountGsonBean) response;
                if (gsonBean.getRetcode() == 0) {
                    // TextUtils.isEmpty covers both null and "", so in either case the view shows
                    // "0" rather than a blank amount.
                    if (!TextUtils.isEmpty(gsonBean.getAvailableAmount())) {
                        getView().showAvailableAmount(gsonBean.getAvailableAmount());
                    } else {
                        getView().showAvailableAmount("0");
                    }
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", tokenBean.getOperatorToken());
        ApiRequests.getAvailableAmount(getActivity(), responseListener, params);
    }

    /** 查询积分兑换的礼品列表*/
    public void loadGiftList() {
        HttpResponseListener responseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                QueryGiftListGsonBean giftListGsonBean = (QueryGiftListGsonBean) response;
                if (giftListGsonBean.getRetcode() == 0) {
                    if (giftListGsonBean.getGiftInfoList() != null
                            && giftListGsonBean.getGiftInfoList().size() >= 1) {
                        getView().showGiftList(giftListGsonBean.getGiftInfoList());
                    } else {
                        // With no gifts the view receives null, not an empty list, and must handle
                        // it alongside the toast.
                        getView().showGiftList(null);
                        ToastHelper.getInstance().showLong("没有礼可以选哦…");
                    }
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", tokenBean.getOperatorToken());
        ApiRequests.queryGiftList(getActivity(), responseListener, params);
    }
}
