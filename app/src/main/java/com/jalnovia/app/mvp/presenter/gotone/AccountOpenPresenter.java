/*
 * Builds an account-opening request for a GoToneBean, sends it through GotoneApi.accountOpen and
 * reports the outcome to an AccountOpenView. Customer id, customer name and operator id come from
 * PreferenceStore, and the region comes from the current store in StoreCache. The bean supplies
 * the number, password, package, SIM data and optional products, and the products become one JSON
 * array parameter. A log line of the parameters is written after sending.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import android.text.TextUtils;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.prefs.StoreCache;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneAccountOpenGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneOpenRequest;
import com.jalnovia.app.mvp.model.request.GotoneApi;
import com.google.gson.Gson;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;
import app.framework.base.ui.ActivityPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountOpenPresenter extends ActivityPresenter<AccountOpenContract.AccountOpenView> {

    public AccountOpenPresenter(AppActivity activity, AccountOpenContract.AccountOpenView view) {
        super(activity, view);
    }

    public void openAccount(GoToneBean gotoneBean) {
        // The customer id is required; with no id stored the user sees a toast and no request is
        // made.
        String custId = PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_CUSTID");
        if (TextUtils.isEmpty(custId)) {
            ToastHelper.getInstance().showLong("客户ID为空");
            return;
        }

        HttpResponseListener listener = response -> {
            boolean result = false;
            // A response that fails isValidResponse reaches no callback, so the view gets no call
            // in that case.
            if (HttpHelper.isValidResponse(response)) {
                if (response.getRetcode() == 0) {
                    GotoneAccountOpenGsonBean base = (GotoneAccountOpenGsonBean) response;
                    result = null != base;
                    getView().showAccountOpenResult(result, base);
                } else {
                    // A nonzero retcode still passes the response bean along with result false, so
                    // the view can show the server's data for the failure.
                    getView().showAccountOpenResult(result, (GotoneAccountOpenGsonBean) response);
                }
            }
        };

        String operatorId = PreferenceStore.getInstance().getString("hsh_config", "H5_AccountId");
        String region = StoreCache.getInstance().requireStore().getStore().getRegion();
        IdCard idCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        // With no ID card saved, the customer name is sent as an empty string instead of stopping
        // the request.
        String name = idCard == null ? "" : idCard.idName;

        List<GotoneOpenRequest.ProdInfo> prodInfos = new ArrayList<>();
        GoToneBean.TXFABean txfa1 = gotoneBean.getTXFABean1();
        GoToneBean.TXFABean txfa2 = gotoneBean.getTXFABean2();
        GoToneBean.TXFABean txfa3 = gotoneBean.getTXFABean3();
        List<GoToneBean.TXFABean> txfa4List = gotoneBean.getTXFABean4();

        // Products are collected in a fixed order: the three single TXFA slots, then each entry of
        // the fourth list. Any null slot or blank product id is skipped, and every kept product
        // carries the bean's into_type. For example, slot 1 with id "A", slot 2 null and a list of
        // ["B", ""] give two entries, A then B.
        if (null != txfa1 && !TextUtils.isEmpty(txfa1.getProdId())) {
            prodInfos.add(new GotoneOpenRequest.ProdInfo(txfa1.getProdId(), gotoneBean.getInto_type()));
        }
        if (null != txfa2 && !TextUtils.isEmpty(txfa2.getProdId())) {
            prodInfos.add(new GotoneOpenRequest.ProdInfo(txfa2.getProdId(), gotoneBean.getInto_type()));
        }
        if (null != txfa3 && !TextUtils.isEmpty(txfa3.getProdId())) {
            prodInfos.add(new GotoneOpenRequest.ProdInfo(txfa3.getProdId(), gotoneBean.getInto_type()));
        }
        if (null != txfa4List && txfa4List.size() > 0) {
            for (GoToneBean.TXFABean txfa : txfa4List) {
                if (null != txfa && !TextUtils.isEmpty(txfa.getProdId())) {
                    prodInfos.add(new GotoneOpenRequest.ProdInfo(txfa.getProdId(), gotoneBean.getInto_type()));
                }
            }
        }

        // With no products this is an empty JSON array, and the request is still sent.
        String productList = new Gson().toJson(prodInfos);

        Map<String, String> params = new HashMap<>();
        params.put("operatorId", operatorId);
        params.put("region", region);
        params.put("custid", custId);
        params.put("custName", name);
        params.put("servnumber", gotoneBean.getPhone_num());
        params.put("password", gotoneBean.getPhone_password());
        params.put("mainPro", gotoneBean.getPackage_id());
        params.put("efftype", gotoneBean.getInto_type());
        params.put("imsi", gotoneBean.getImsi());
        params.put("iccid", gotoneBean.getSim());
        params.put("productList", productList);
        GotoneApi.accountOpen(getActivity(), listener, params);
        // 日志中不输出密码
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("password");
        Logger2.i(InputValidator.formatParams(logParams));
    }
}
