/*
 * Checks whether a mobile number may go through real-name registration and routes the user to the
 * next step. checkSecCard runs first: if the server marks the number as a secondary card, it stops
 * with a toast. Otherwise it calls registerByPhone, which sends an ID check whose answer
 * verifyListener walks through the regable, isreged, isnew and issameregion flags. Only a
 * registrable, unregistered, new number in the same region reaches onVerifyPassed, while an
 * unregistered number that is not new gets onSmsRequired. loginWithPassword is a separate path
 * that authenticates with a password and then opens the card reading screen.
 */
package com.jalnovia.app.mvp.presenter.cardactivate;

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
import com.jalnovia.app.mvp.model.bean.gsonbean.cardpkgchange.CheckSecCardGsonBean;
import com.jalnovia.app.mvp.model.request.ChangePswProdRequests;
import com.jalnovia.app.mvp.model.request.CommonAuthRequests;
import com.jalnovia.app.mvp.model.request.RealNameApi;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.prefs.TokenManager;

import java.util.HashMap;
import java.util.Map;

public class RealNamePresenter extends ActivityPresenter<RealNameContract.RealNameView> {
    public RealNamePresenter(AppActivity context, RealNameContract.RealNameView view) {
        super(context, view);
    }

    public void registerByPhone(String mobile) {
        // Region and accountId come from the login bean saved in preferences; its getters are
        // called directly, so that bean must already be stored before this runs.
        TokenLoginBean tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().getBean("BEAN", "TokenLoginBean", TokenLoginBean.class);
        Map<String, String> params = new HashMap<>();
        // trim() strips surrounding spaces from the typed number; mobile must be non-null here.
        params.put("phoneNum", mobile.trim());
        params.put("region", tokenLoginBean.getRegion());
        params.put("accountId", tokenLoginBean.getAccountId());
        // servType depends on whether TokenManager holds the CARD_REALNAME_HIGHAUTHOR token;
        // loginWithPassword makes the same choice, so both requests send matching values.
        String servTypeCode = TokenManager.getInstance().hasToken("CARD_REALNAME_HIGHAUTHOR") ?
                "CustRegister985558" : "CustRegister";
        params.put("servType", servTypeCode);

        RealNameApi.checkIdCard(getActivity(), verifyListener, params);
    }

    /**
     * Created once with the presenter and reused by every registerByPhone call. A response that
     * fails isValidResponse is ignored with no toast or view callback.
     */
    private HttpResponseListener verifyListener = response -> {
        if (HttpHelper.isValidResponse(response)) {
            RecordIdCardCheckGsonBean recordIdCardCheckGsonBean = (RecordIdCardCheckGsonBean) response;
            if (recordIdCardCheckGsonBean == null) {
                ToastHelper.getInstance().showByKey("Si0005", "请求返回出错!");
            } else if (recordIdCardCheckGsonBean.getRetcode() == 0) {
                // The issameregion flag is saved before any other flag is checked, so it is stored
                // even when a later check rejects the number.
                RealNameApi.saveSameRegion(recordIdCardCheckGsonBean.getIssameregion());

                // Each flag is read as a string. Empty gives the generic verification-error toast,
                // "0" and "1" select an outcome, and any other value falls through with no toast
                // and no view callback.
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
                        // Example: regable "1", isreged "0", isnew "1" and issameregion "1" reach
                        // onVerifyPassed. The same answer with isnew "0" goes to onSmsRequired
                        // without looking at issameregion.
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
                                getView().onVerifyPassed();
                            }
                        } else if ("0".equals(recordIdCardCheckGsonBean
                                .getIsnew())) {
                            ToastHelper.getInstance().showByKey("Ta0004", "用户短信验证后才能进行实名认证");
                            getView().onSmsRequired();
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

    /**
     * Authenticates with loginType "2", an empty smsCode and the given password. On success it
     * opens the read card screen for customer registration with the user name and idCard.
     */
    public void loginWithPassword(String userName, String password, final String idCard) {
        HttpResponseListener authenticateResultListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                // new Handler() binds to the looper of the thread running this listener, and the
                // screen start is deferred by 50 ms instead of running inline.
                new Handler().postDelayed(() -> RealNameReadCardActivity.startCustomerExpandRegister(getActivity(), userName, idCard), 50L);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("mobile", userName);
        params.put("loginType", "2");
        params.put("smsCode", "");
        params.put("password", password);
        String servTypeCode = TokenManager.getInstance().hasToken("CARD_REALNAME_HIGHAUTHOR") ?
                "CustRegister985558" : "CustRegister";
        params.put("servType", servTypeCode);

        CommonAuthRequests.auth(getActivity(), authenticateResultListener, params);
    }

    /**
     * Entry point of the real-name check. Its answer decides whether registerByPhone runs, so
     * callers that start here get both server checks in order.
     */
    public void checkSecCard(String mobileNum) {
        HttpResponseListener checkSecCardListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                CheckSecCardGsonBean checkSecCardGsonBean = (CheckSecCardGsonBean) response;
                // Only the exact string "1" stops the flow with a toast. Any other value,
                // including null, continues to registerByPhone with the same number.
                if ("1".equals(checkSecCardGsonBean.getIsSecCard())) {
                    ToastHelper.getInstance().showByKey("Tr0011", "号码为万能副号，请到“万能副卡”菜单进行绑定激活");
                } else {
                    // 不是万能副卡，走实名流程
                    registerByPhone(mobileNum);
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("mobileno", mobileNum);
        ChangePswProdRequests.checkSecCard(getActivity(), checkSecCardListener, params);
    }
}
