/*
 * Sends IMEI registration, batch lookup, query and gift-choice requests through SelfPhoneApi and
 * forwards each outcome to the view. Each method builds a string map of parameters and sends it.
 * Its listener checks the response with HttpHelper before casting it to the expected bean. Only
 * fetchImeiList and submitGiftChoice report failures to the view; the other two stay silent when
 * the check fails.
 */
package com.jalnovia.app.mvp.presenter.imei;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.SelfPhoneApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneQueryRspBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneRegisterRspBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneRegisterSingleReqBean;
import com.jalnovia.app.mvp.presenter.imei.ImeiRegisterContract.ImeiRegisterView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImeiRegisterPresenter extends ActivityPresenter<ImeiRegisterView> {

    public ImeiRegisterPresenter(AppActivity activity, ImeiRegisterView view) {
        super(activity, view);
    }

    /**
     * Copies the bean's two IMEIs, their phone numbers, the sale flag and the remark into request
     * keys. The first IMEI's numbers go under phoneno and imeiphoneno2, and the second IMEI's
     * numbers go under phoneno2 and imei2phoneno2.
     */
    public void registerImei(SelfPhoneRegisterSingleReqBean bean) {
        HttpResponseListener httpResponseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                SelfPhoneRegisterRspBean rspBean = (SelfPhoneRegisterRspBean) response;
                List<SelfPhoneRegisterRspBean.ImeiListBean> list = rspBean.getImeiList();
                // The order id from the response is passed to the view together with the list.
                getView().showImeiListWithOrder(list, rspBean.getOrderid());
            }
        };
        Map<String, String>                 params = new HashMap<>();
        params.put("imei", bean.getImei());
        params.put("phoneno", bean.getImeiPhoneNo1());
        params.put("imeiphoneno2", bean.getImeiPhoneNo2());
        params.put("imei2", bean.getImei2());
        params.put("phoneno2", bean.getImei2PhoneNo1());
        params.put("imei2phoneno2", bean.getImei2PhoneNo2());
        params.put("issale", bean.getIssale());
        params.put("remark", bean.getRemark());
        SelfPhoneApi.submitSingle(getActivity(), httpResponseListener, params);
    }

    /**
     * Sends the whole imeis string as one "list" parameter. The response is read as the same bean
     * type that a single registration returns.
     */
    public void fetchImeiList(String imeis) {
        HttpResponseListener httpResponseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                SelfPhoneRegisterRspBean                  rspBean = (SelfPhoneRegisterRspBean) response;
                List<SelfPhoneRegisterRspBean.ImeiListBean> list    = rspBean.getImeiList();
                getView().showImeiList(list);
            } else {
                // When the check fails the view gets null, so it must handle a null list.
                getView().showImeiList(null);
            }
        };
        Map<String, String>                 params = new HashMap<>();
        params.put("list", imeis);
        SelfPhoneApi.submitMulti(getActivity(), httpResponseListener, params);
    }

    public void queryImei(String imei, String phone) {
        HttpResponseListener httpResponseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                SelfPhoneQueryRspBean rspBean = (SelfPhoneQueryRspBean) response;
                List<SelfPhoneQueryRspBean.ImeiListBean>    list    = rspBean.getImeiList();
                getView().showImeiList(list);
            }
        };
        Map<String, String>                 params = new HashMap<>();
        params.put("imei", imei);
        params.put("phoneno", phone);
        SelfPhoneApi.queryPhone(getActivity(), httpResponseListener, params);
    }

    /**
     * giftId is sent as "isregisergift" and isrequired as "isautograph". The view receives "0" on
     * success and "error" otherwise.
     */
    public void submitGiftChoice(String orderid, String giftId, String isrequired) {
        HttpResponseListener httpResponseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                getView().showRegisterResult("0");
            } else {
                getView().showRegisterResult("error");
            }
        };
        Map<String, String>                 params = new HashMap<>();
        params.put("orderid", orderid);
        params.put("isregisergift", giftId);
        params.put("isautograph", isrequired);
        SelfPhoneApi.signSubmit(getActivity(), httpResponseListener, params);
    }
}
