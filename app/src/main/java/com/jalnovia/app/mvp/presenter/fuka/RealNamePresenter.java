/*
 * Checks whether a mobile number may go through real-name registration and notifies the view only
 * when every flag in the reply allows it. registerRealName reads the stored login bean for region
 * and account id, picks a service type from the token manager and sends the request. The
 * realNameCheckCallback field checks regable, isreged, isnew and issameregion in turn, and each
 * failing step shows its own toast. It saves issameregion through RealNameApi whenever retcode is
 * 0, before any of those flags are checked.
 */
package com.jalnovia.app.mvp.presenter.fuka;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.RealNameApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.auth.RecordIdCardCheckGsonBean;
import com.jalnovia.app.mvp.prefs.TokenManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Real-name registration check
 */
public class RealNamePresenter extends ActivityPresenter<RealNameContract.View2> {

    public RealNamePresenter(AppActivity activity, RealNameContract.View2 view) {
        super(activity, view);
    }

    /**
     * Check if a mobile number is eligible for real-name registration.
     */
    public void registerRealName(String mobileNumber) {
        // A TokenLoginBean must already be stored under "BEAN"/"TokenLoginBean", because its
        // region and account id are read without a null check.
        TokenLoginBean tokenLogin = PreferenceStore.getInstance().get("BEAN", "TokenLoginBean", TokenLoginBean.class);
        Map<String, String> params = new HashMap<String, String>();
        // The number is trimmed, so it must not be null.
        params.put("phoneNum", mobileNumber.trim());
        params.put("region", tokenLogin.getRegion());
        params.put("accountId", tokenLogin.getAccountId());
        // Holding the CARD_REALNAME_HIGHAUTHOR token selects the "CustRegister985558" service
        // type; without it, "CustRegister" is sent.
        params.put("servType", TokenManager.getInstance().hasToken("CARD_REALNAME_HIGHAUTHOR")
                ? "CustRegister985558" : "CustRegister");
        RealNameApi.checkIdCard(getActivity(), realNameCheckCallback, params);
    }

    private HttpResponseListener realNameCheckCallback = response -> {
        if (HttpHelper.isValidResponse(response)) {
            RecordIdCardCheckGsonBean gsonBean = (RecordIdCardCheckGsonBean) response;
            if (gsonBean == null) {
                ToastHelper.getInstance().showByKey("Si0005", "请求返回出错!");
                return;
            }
            if (gsonBean.getRetcode() == 0) {
                // Saved even when the flags below reject the number.
                RealNameApi.saveSameRegion(gsonBean.getIssameregion());
                if (TextUtils.isEmpty(gsonBean.getRegable())) {
                    ToastHelper.getInstance().showByKey("Si0017", "验证信息有误");
                } else if ("0".equals(gsonBean.getRegable())) {
                    ToastHelper.getInstance().showByKey("Iu0015", "用户号码状态异常，不能做实名登记!");
                } else if ("1".equals(gsonBean.getRegable())) {
                    if (TextUtils.isEmpty(gsonBean.getIsreged())) {
                        ToastHelper.getInstance().showByKey("Si0017", "验证信息有误");
                    } else if ("1".equals(gsonBean.getIsreged())) {
                        ToastHelper.getInstance().showByKey("Iu0016", "用户当前已是实名用户，无须再进行登记!");
                    } else if ("0".equals(gsonBean.getIsreged())) {
                        if (TextUtils.isEmpty(gsonBean.getIsnew())) {
                            ToastHelper.getInstance().showByKey("Si0017", "验证信息有误");
                        } else if ("1".equals(gsonBean.getIsnew())) {
                            if (TextUtils.isEmpty(gsonBean.getIssameregion())) {
                                ToastHelper.getInstance().showByKey("Si0017", "验证信息有误");
                            } else if ("0".equals(gsonBean.getIssameregion())) {
                                ToastHelper.getInstance().showByKey("Iu0017", "新用户不允许跨地级市实名登记");
                            } else if ("1".equals(gsonBean.getIssameregion())) {
                                // Only this path reaches the view: regable "1", isreged "0", isnew
                                // "1" and issameregion "1".
                                ToastHelper.getInstance().showByKey("Iu0014", "号码验证成功，用户可以进行实名登记");
                                getView().onRealNameVerified();
                            }
                        } else if ("0".equals(gsonBean.getIsnew())) {
                            // An existing user (isnew "0") must verify by SMS first, and the view
                            // is not notified.
                            ToastHelper.getInstance().showByKey("Ta0004", "用户短信验证后才能进行实名认证");
                        }
                    }
                }
            } else if (gsonBean.getRetcode() == -3) {
                // Code -3 and every other nonzero code show the server message.
                ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
            } else {
                ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
            }
        }
    };
}
