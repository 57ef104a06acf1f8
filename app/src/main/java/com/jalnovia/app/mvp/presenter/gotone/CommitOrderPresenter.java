/*
 * Commits a GoTone order: it lists the main package and the chosen products as JSON details, adds
 * order, fee, payment and sign parameters, and posts them through GotoneApi.commitOrder. The
 * parameter map starts from ESignParams.buildSignParams with sign info from GoToneSignBuilder, and
 * ComebackParams adds to it before sending. On success the server's product info is cached in
 * PreferenceStore before the view is told, so the next screen can read it. The view hears the
 * result on every response.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import android.text.TextUtils;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.CMCCDetail;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneCommitOrderGsonBean;
import com.jalnovia.app.mvp.model.request.GotoneApi;
import com.jalnovia.app.mvp.module.esign.ESignParams;
import com.jalnovia.app.mvp.module.esign.GoToneSignBuilder;
import com.jalnovia.app.mvp.module.opencard.comeback.ComebackParams;
import com.google.gson.Gson;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;
import app.framework.base.ui.ActivityPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommitOrderPresenter extends ActivityPresenter<CommitOrderContract.CommitOrderView> {

    public CommitOrderPresenter(AppActivity activity, CommitOrderContract.CommitOrderView view) {
        super(activity, view);
    }

    public void commitOrder(GoToneBean gotoneBean, String fee) {
        String custId = PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_CUSTID");
        // No request is sent without a stored customer id; a toast is shown instead.
        if (TextUtils.isEmpty(custId)) {
            ToastHelper.getInstance().showLong("客户ID为空");
            return;
        }

        HttpResponseListener listener = response -> {
            boolean result = HttpHelper.checkResponse(response);
            if (result) {
                List<GotoneCommitOrderGsonBean.ProdInfoBean> prodInfo =
                        ((GotoneCommitOrderGsonBean) response).getProdInfo();
                // A missing list is stored as an empty one, so readers of this preference key get
                // a list rather than null.
                if (null == prodInfo) {
                    prodInfo = new ArrayList<>();
                }
                PreferenceStore.getInstance().putObject("SP_GOTONE", "KEY_SP_GOTONE_PRODUCT_INFO", prodInfo);
            }
            // Called on failure too, with false.
            getView().showCommitResult(result);
        };

        String payType = gotoneBean.getPayType();

        List<CMCCDetail> detail = new ArrayList<>();
        // The main package is always the first detail entry, even when no optional product is
        // selected, and every entry carries the same "b" flag.
        detail.add(new CMCCDetail(gotoneBean.getPackage_id(), gotoneBean.getPackage_name(), "b"));

        GoToneBean.TXFABean txfa1 = gotoneBean.getTXFABean1();
        GoToneBean.TXFABean txfa2 = gotoneBean.getTXFABean2();
        GoToneBean.TXFABean txfa3 = gotoneBean.getTXFABean3();
        List<GoToneBean.TXFABean> txfa4List = gotoneBean.getTXFABean4();

        // Same selection as account opening: slots 1 to 3, then the fourth list, skipping nulls
        // and blank ids. Here the product name is sent as well.
        if (null != txfa1 && !TextUtils.isEmpty(txfa1.getProdId())) {
            detail.add(new CMCCDetail(txfa1.getProdId(), txfa1.getProdName(), "b"));
        }
        if (null != txfa2 && !TextUtils.isEmpty(txfa2.getProdId())) {
            detail.add(new CMCCDetail(txfa2.getProdId(), txfa2.getProdName(), "b"));
        }
        if (null != txfa3 && !TextUtils.isEmpty(txfa3.getProdId())) {
            detail.add(new CMCCDetail(txfa3.getProdId(), txfa3.getProdName(), "b"));
        }
        if (null != txfa4List && txfa4List.size() > 0) {
            for (GoToneBean.TXFABean txfa : txfa4List) {
                if (null != txfa && !TextUtils.isEmpty(txfa.getProdId())) {
                    detail.add(new CMCCDetail(txfa.getProdId(), txfa.getProdName(), "b"));
                }
            }
        }
        String details = new Gson().toJson(detail);

        Map<String, String> params = ESignParams.buildSignParams(null, new GoToneSignBuilder(gotoneBean).getSignInfo(), "");
        params.put("orderseq", gotoneBean.getOrderId());
        params.put("fee", fee);
        params.put("mobile", gotoneBean.getPhone_num());
        params.put("customerID", custId);
        // An empty or missing pay type falls back to "1".
        params.put("paytype", TextUtils.isEmpty(payType) ? "1" : payType);
        params.put("details", details);
        params.put("remark", gotoneBean.getRemark());
        params.put("mciOrderId", gotoneBean.getMciOrderId());
        // Runs after the order fields are set and passes 0, the phone number, the package id and
        // the package name; it adds to the same map before that map is sent.
        ComebackParams.getInstance().fillParams(params, 0, gotoneBean.getPhone_num(),
                gotoneBean.getPackage_id(), gotoneBean.getPackage_name());
        GotoneApi.commitOrder(getActivity(), listener, params);
        Logger2.i(InputValidator.formatParams(params));
    }
}
