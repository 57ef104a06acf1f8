/*
 * Drives real-name confirmation for a mobile number: it sends an SMS code, authenticates, then
 * checks whether the number may be registered before opening the card-reading screen.
 * submitRealName must succeed before checkRealNameStatus runs. That check reads the region and
 * account id from the stored login bean. Outcomes are reported through toasts, dialogs or
 * navigation, because the view contract declares no callbacks.
 */
package com.jalnovia.app.mvp.presenter.realname2;

import android.os.Handler;
import android.text.TextUtils;

import app.framework.base.util.PreferenceStore;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.CommonAuthRequests;
import com.jalnovia.app.mvp.model.request.RealNameApi2;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.auth.AuthGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.auth.RecordIdCardCheckGsonBean;
import com.jalnovia.app.mvp.module.opencard.cardactivate.CardTelActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.presenter.realname2.RealNameContract.RealNameView;

import java.util.HashMap;
import java.util.Map;

public class RealNamePresenter extends ActivityPresenter<RealNameView> {

    public RealNamePresenter(AppActivity activity, RealNameView view) {
        super(activity, view);
    }

    /**
     * Feedback is given only on success, as a toast saying the code was sent.
     */
    public void sendVerifyCode(String mobile) {
        HttpResponseListener httpResponseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                ToastHelper.getInstance().showLong("验证码发送成功");
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        CommonAuthRequests.sendSms(getActivity(), httpResponseListener, map);
    }

    /**
     * Authenticates with loginType "3" and servType "RegCustInfoConfirm". On success it goes on to
     * the status check for the same number.
     */
    public void submitRealName(String mobile, String password, String smsCode) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                checkRealNameStatus(mobile);
            } else {
                // On failure the response is read as an AuthGsonBean. Status 1 offers to switch to
                // real-name registration, status 3 says no confirmation is needed, and any other
                // status shows nothing.
                AuthGsonBean bean = (AuthGsonBean) response;
                int status = bean.getRealnamestatus();
                if (status == 1) {
                    getDialogManager().setMessage("该号码未有实名预登记信息，\n不能实名确认，请直接实名登记。")
                                      .setPositiveButton("实名登记")
                                      .setItemListener(which -> {
                                          // Choice 0 opens CardTelActivity and finishes the
                                          // current activity. Every choice dismisses the dialog.
                                          if (which == 0) {
                                              CardTelActivity.start(getActivity());
                                              getActivity().finish();
                                          }
                                          getDialogManager().dismiss();
                                      })
                                      .show();
                } else if (status == 3) {
                    getDialogManager().setMessage("用户实名登记状态为已审核\n无需实名确认。")
                                      .show();
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("loginType", "3");
        map.put("smsCode", smsCode);
        map.put("password", password);
        map.put("servType", "RegCustInfoConfirm");
        CommonAuthRequests.auth(getActivity(), listener, map);
    }

    private void checkRealNameStatus(String mobile) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                RecordIdCardCheckGsonBean retBean = (RecordIdCardCheckGsonBean) response;
                if (retBean == null) {
                    ToastHelper.getInstance().showByKey("Si0005", "请求返回出错!");
                } else {
                    // The code branches on retcode itself: 0 leads to the regable check, and any
                    // other code shows retmsg in a toast.
                    if (retBean.getRetcode() == 0) {
                        // A regable of "1" opens the read-card screen in confirm mode after a 50
                        // ms delay. A value of "0" or an empty value shows a toast, and any other
                        // value does nothing.
                        if (TextUtils.isEmpty(retBean.getRegable())) {
                            ToastHelper.getInstance().showByKey("Si0017", "验证信息有误");
                        } else {
                            if ("0".equals(retBean.getRegable())) {
                                ToastHelper.getInstance().showByKey("Iu0015", "用户号码状态异常，不能做实名登记!");
                            } else if ("1".equals(retBean.getRegable())) {
                                new Handler().postDelayed(() -> RealNameReadCardActivity.startConfirm(getActivity(), mobile), 50);
                            }
                        }
                    } else if (retBean.getRetcode() == -3) {
                        ToastHelper.getInstance().showLong(retBean.getRetmsg());
                    } else {
                        ToastHelper.getInstance().showLong(retBean.getRetmsg());
                    }
                }
            }
        };
        // The region and account id come from the TokenLoginBean saved in PreferenceStore under
        // "BEAN" and "TokenLoginBean". One must already be stored before this runs, because its
        // getters are called directly.
        TokenLoginBean bean = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN", "TokenLoginBean", TokenLoginBean.class);
        Map<String, String> map = new HashMap<>();
        // Surrounding whitespace is trimmed, so " 123 " is sent as "123".
        map.put("phoneNum", mobile.trim());
        map.put("region", bean.getRegion());
        map.put("accountId", bean.getAccountId());
        map.put("servType", "RegCustInfoConfirm");
        RealNameApi2.checkRealName(getActivity(), listener, map);
    }

}
