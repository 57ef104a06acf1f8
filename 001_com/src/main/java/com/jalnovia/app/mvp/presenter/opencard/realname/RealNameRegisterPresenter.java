package com.jalnovia.app.mvp.presenter.opencard.realname;

import android.os.Handler;
import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.auth.RecordIdCardCheckGsonBean;
import com.jalnovia.app.mvp.model.request.CommonAuthRequests;
import com.jalnovia.app.mvp.model.request.RealNameApi;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.prefs.TokenManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Customer real-name registration by phone: whether the number may be registered
 * (realNameCheck), then the customer's service password (commonAuth/auth) before the card is read.
 * A number that may be registered goes to onSubmitOpenCard, one that needs an SMS check first to
 * onQueryGovUser.
 */
public class RealNameRegisterPresenter extends ActivityPresenter<RealNameUiContract.RealNameUiActions> {

    public RealNameRegisterPresenter(AppActivity activity, RealNameUiContract.RealNameUiActions view) {
        super(activity, view);
    }

    private static String servType() {
        return TokenManager.getInstance().hasToken("CARD_REALNAME_HIGHAUTHOR") ? "CustRegister985558" : "CustRegister";
    }

    public void checkPhoneRegistrable(String mobile) {
        TokenLoginBean tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().getBean("BEAN", "TokenLoginBean", TokenLoginBean.class);
        Map<String, String> params = new HashMap<>();
        params.put("phoneNum", mobile.trim());
        params.put("region", tokenLoginBean.getRegion());
        params.put("accountId", tokenLoginBean.getAccountId());
        params.put("servType", servType());
        RealNameApi.checkIdCard(getActivity(), verifyListener, params);
    }

    private HttpResponseListener verifyListener = response -> {
        if (HttpHelper.isValidResponse(response)) {
            RecordIdCardCheckGsonBean recordIdCardCheckGsonBean = (RecordIdCardCheckGsonBean) response;
            if (recordIdCardCheckGsonBean == null) {
                ToastHelper.getInstance().showByKey("Si0005", "请求返回出错!");
            } else if (recordIdCardCheckGsonBean.getRetcode() == 0) {
                // issameregion is saved before the checks below, so it is stored even when the
                // check then fails.
                RealNameApi.saveSameRegion(recordIdCardCheckGsonBean.getIssameregion());

                if (TextUtils.isEmpty(recordIdCardCheckGsonBean.getRegable())) {
                    ToastHelper.getInstance().showByKey("Si0017", "验证信息有误");
                } else if ("0".equals(recordIdCardCheckGsonBean.getRegable())) {
                    ToastHelper.getInstance().showByKey("Iu0015", "用户号码状态异常，不能做实名登记!");
                } else if ("1".equals(recordIdCardCheckGsonBean.getRegable())) {
                    // 可以做实名登记
                    if (TextUtils.isEmpty(recordIdCardCheckGsonBean.getIsreged())) {
                        ToastHelper.getInstance().showByKey("Si0017", "验证信息有误");
                    } else if ("1".equals(recordIdCardCheckGsonBean
                            .getIsreged())) {
                        ToastHelper.getInstance().showByKey("Iu0016", "用户当前已是实名用户，无须再进行实名登记!");
                    } else if ("0".equals(recordIdCardCheckGsonBean
                            .getIsreged())) {
                        if (TextUtils.isEmpty(recordIdCardCheckGsonBean.getIsnew())) {
                            ToastHelper.getInstance().showByKey("Si0017", "验证信息有误");
                        } else if ("1".equals(recordIdCardCheckGsonBean
                                .getIsnew())) {
                            if (TextUtils.isEmpty(recordIdCardCheckGsonBean
                                    .getIssameregion())) {
                                ToastHelper.getInstance().showByKey("Si0017", "验证信息有误");
                            } else if ("0".equals(recordIdCardCheckGsonBean
                                    .getIssameregion())) {
                                ToastHelper.getInstance().showByKey("Iu0017", "新用户不允许跨地级市实名登记");
                            } else if ("1".equals(recordIdCardCheckGsonBean
                                    .getIssameregion())) {
                                ToastHelper.getInstance().showByKey("Iu0014", "号码验证成功，用户可以进行实名登记");
                                getView().onSubmitOpenCard();
                            }
                        } else if ("0".equals(recordIdCardCheckGsonBean
                                .getIsnew())) {
                            ToastHelper.getInstance().showByKey("Ta0004", "用户短信验证后才能进行实名认证");
                            getView().onQueryGovUser();
                        }
                    }
                }
            } else if (recordIdCardCheckGsonBean.getRetcode() == -3) {
                ToastHelper.getInstance().showLong(recordIdCardCheckGsonBean.getRetmsg());
            } else {
                ToastHelper.getInstance().showLong(recordIdCardCheckGsonBean.getRetmsg());
            }
        }
    };

    /** Service-password check (loginType 2); on success the card-reading screen opens. */
    public void loginAndReadCard(String tel, String password, String expandTel) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", tel);
        params.put("loginType", "2");
        params.put("smsCode", "");
        params.put("password", password);
        params.put("servType", servType());
        CommonAuthRequests.auth(getActivity(), response -> {
            if (HttpHelper.checkResponse(response)) {
                new Handler().postDelayed(() -> RealNameReadCardActivity.startCustomerExpandRegister(getActivity(), tel, expandTel), 50L);
            }
        }, params);
    }
}
