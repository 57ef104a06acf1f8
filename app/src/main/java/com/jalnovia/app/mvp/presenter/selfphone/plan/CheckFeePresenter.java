/*
 * Drives a plan purchase by sending an SMS code, checking a plan's fee for a device and number,
 * and committing a prepay order. sendSmsCode posts through CommonParam with a shared listener. On
 * a valid reply that carries a code, the listener stores the code and starts a 60-second countdown
 * that reports to the view each second. checkFee and commitPrepayOrder each build a parameter map
 * and report replies to the view. The countdown timer is cancelled in onDestroy.
 */
package com.jalnovia.app.mvp.presenter.selfphone.plan;

import android.os.CountDownTimer;
import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.SelfPhoneApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.IsSendNormalGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneCheckFeeRspBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneCommitOrderBean;
import com.jalnovia.app.mvp.util.CommonParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckFeePresenter extends ActivityPresenter<CheckFeeContract.CheckFeeView> {

    /**
     * The timer is created on the first countdown and then reused, so its duration is fixed by the
     * first call's argument.
     */
    private CountDownTimer countDownTimer;

    public  CheckFeePresenter(AppActivity activity, CheckFeeContract.CheckFeeView view) {
        super(activity, view);
    }

    private void startCountdown(int second) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(second * 1000, 1000) {
                @Override
                public void onFinish() {
                    getView().updateSendCountdown(true, 0);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining time is truncated to whole seconds; for example, 59999 ms is shown
                    // as 59.
                    getView().updateSendCountdown(false, (int) (millisUntilFinished / 1000));
                }
            };
        }
        countDownTimer.start();
    }

    private HttpResponseListener smsCodeListener = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResponse response) {
            // This uses isValidResponse rather than checkResponse, and the view is told the
            // request finished whether or not a code came back.
            if (!HttpHelper.isValidResponse(response)) return;
            IsSendNormalGsonBean gsonBean = (IsSendNormalGsonBean) response;
            // The code is kept in CommonParam, and the countdown starts only when the code is
            // non-empty.
            if (gsonBean != null && !TextUtils.isEmpty(gsonBean.getCode())) {
                CommonParam.setCommonParam(gsonBean.getCode());
                startCountdown(60);
            }
            getView().onSmsRequestDone();
        }
    };

    public void sendSmsCode(String mobile) {
        CommonParam.postCommonParam(getActivity(), smsCodeListener, mobile);
    }

    public void checkFee(String imei, String mobile, String planId) {
        HttpResponseListener listener = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {
                // Failed replies produce no callback, so the view only hears about successful fee
                // checks.
                if (HttpHelper.checkResponse(response)) {
                    SelfPhoneCheckFeeRspBean gsonBean = (SelfPhoneCheckFeeRspBean) response;
                    getView().showCheckFee(gsonBean);
                }
            }
        };
        Map<String, String > map = new HashMap<>();
        map.put("imei", imei);
        map.put("mobile", mobile);
        map.put("planid", planId);
        SelfPhoneApi.checkPlanFee(getActivity(), listener, map);
    }

    public void commitPrepayOrder(String mobile, String orderSeq, String fee, String mciOrderId) {
        HttpResponseListener listener = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {
                // responseId selects the outcome: 0 is a parsed reply, while -1, -2 and -3 each
                // show a fixed long toast and leave the view untouched.
                switch (response.responseId) {
                    case 0:
                        // On retcode 0 the product info is saved, with null replaced by an empty
                        // list so that a list is always stored.
                        if (response.getRetcode() == 0) {
                            List<SelfPhoneCommitOrderBean.ProdInfoBean> prodInfo = ((SelfPhoneCommitOrderBean) response).getProdInfo();
                            if (prodInfo == null) {
                                prodInfo = new ArrayList<>();
                            }
                            PreferenceStore.getInstance().put("KEY_SP_ZDJ_PREPAY_INFO", "KEY_SP_ZDJ_PREPAY_PRODUCT_INFO", prodInfo);
                        }
                        // This is called for every parsed reply, success included, and passes
                        // retcode as a string such as "0" together with the server message.
                        getView().showCheckFeeError(String.valueOf(response.getRetcode()), response.getRetmsg());
                        break;
                    case -1:
                        ToastHelper.getInstance().showLong("请求失败，网络不好或者服务器不稳定!");
                        break;
                    case -2:
                        ToastHelper.getInstance().showLong("解析数据时发生错误！");
                        break;
                    case -3:
                        ToastHelper.getInstance().showLong("请求过程中发生错误，请检查网络连接或确认接口服务是否正常！");
                        break;
                }
            }
        };
        Map<String, String > map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("orderseq", orderSeq);
        map.put("fee", fee);
        map.put("mciOrderId", mciOrderId);
        SelfPhoneApi.commitPlanOrder(getActivity(), listener, map);
    }

    @Override
    public void onDestroy() {
        // Cancelling and clearing the timer stops ticks that would otherwise call back into a
        // destroyed view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
