/*
 * Drives operator login by account number with either a password or an SMS code, and runs the
 * resend countdown for the code button. sendSmsCode disables the button, starts a 60-second timer
 * and requests a code through ShopApi. login checks the input and posts the credentials through
 * LoginApi, and loginCallback routes the reply. A reply with exactly one authentication entry logs
 * in directly through UserSession, while several entries go to the view for a choice. The
 * countdown timer is held in a field so that onDestroy can cancel it.
 */
package com.jalnovia.app.mvp.presenter.login2;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.UrlUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.jalnovia.app.mvp.model.request.LoginApi;
import com.jalnovia.app.mvp.model.request.ShopApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.LoginCMOPGsonBean;
import com.jalnovia.app.mvp.prefs.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

public class LoginCMOPPresenter extends ActivityPresenter<LoginCMOPContract.LoginCMOPView> {

    private CountDownTimer countDownTimer;
    private boolean isSending = false;
    private long lastSendTime = 0;

    /**
     * The callback switches on responseId. Id 0 means a reply arrived and is judged by retcode,
     * ids -2 and -1 report failures to the view and the tracker, and any other id does nothing. On
     * retcode 0, missing operator info and a null or empty authentication list both show the same
     * not-found toast.
     */
    public HttpResponseListener loginCallback = response -> {
        switch (response.responseId) {
            case 0:
                if (response.getRetcode() == 0) {

                    LoginCMOPGsonBean resultBean = (LoginCMOPGsonBean) response;
                    // 工号无效
                    LoginCMOPGsonBean.OperatorinfolistBean operatorinfolistBean = resultBean.getOperatorinfolist();
                    if (operatorinfolistBean == null) {
                        ToastHelper.getInstance().showLong("工号不存在");
                        return;
                    }

                    List<LoginCMOPGsonBean.OperatorinfolistBean.AuthenticationBean> authenticationBeans =
                            operatorinfolistBean.getAuthentication();
                    if (authenticationBeans != null && authenticationBeans.size() != 0) {
                        // 自动登录
                        if (authenticationBeans.size() == 1) {
                            // With exactly one entry the session is stored first, and then the
                            // view is told that login succeeded, with no message and isForward
                            // false.
                            UserSession.getInstance().onLoginSuccess(getActivity(), authenticationBeans.get(0));
                            getView().showLoginResult(true, null, false);
                        } else {
                            // 显示list弹窗
                            getView().showAuthentications(authenticationBeans);
                        }
                    } else {
                        ToastHelper.getInstance().showLong("工号不存在");
                    }

                } else {
                    // A non-zero retcode is shown to the user and also reported to
                    // WebtrendsTracker2 with the same server message.
                    ToastHelper.getInstance().showLong(response.getRetmsg());
                    WebtrendsTracker2.trackLoginError(response.getRetmsg());
                }
                break;
            // 解析数据出错
            case -2:
                // The displayed text comes from StringConfig by key with a built-in fallback,
                // while the tracker receives the fallback literal every time.
                getView().showLoginResult(false, StringConfig.getInstance().getString("Si0014", "解析数据时发生错误！"), false);
                WebtrendsTracker2.trackLoginError("解析数据时发生错误！");
                break;
            // 网络请求失败
            case -1:
                getView().showLoginResult(false, StringConfig.getInstance().getString("Si0012", "请求失败，网络不好或者服务器不稳定!"), false);
                WebtrendsTracker2.trackLoginError("请求失败，网络不好或者服务器不稳定!");
                break;
        }
    };

    /**
     * The SMS outcome is reported through the view's showMessage rather than a toast. Replies that
     * fail isValidResponse are ignored, and the countdown keeps running in every case.
     */
    private HttpResponseListener smsCallback = response -> {
        if(HttpHelper.isValidResponse(response)) {
            if(response.getRetcode() == 0) {
                getView().showMessage("已成功发送验证码");
            } else {
                getView().showMessage(response.getRetmsg());
            }
        }
    };

    public LoginCMOPPresenter(AppActivity activity, LoginCMOPContract.LoginCMOPView mvpView) {
        super(activity, mvpView);
    }

    /**
     * The timer is created only on the first call, so that call fixes its duration and later calls
     * restart the same timer over the full span. With 60 seconds it runs 60,000 ms and ticks every
     * 1,000 ms.
     */
    private void startCountDown(int timeSeconds) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(timeSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates the remaining time, so 59,400 ms is shown as 59.
                    getView().showStatus(false, getActivity().getString(R.string.w6) + "(" + String.valueOf((int) (millisUntilFinished / 1000)) + ")");
                }

                @Override
                public void onFinish() {
                    // When the timer finishes, the button is enabled again with the R.string.vz
                    // text.
                    getView().showStatus(true, getActivity().getString(R.string.vz));
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(String number) {
        if (TextUtils.isEmpty(number)) {
            getView().showLoginResult(false, StringConfig.getInstance().getString("Pe0035", "工号及密码不能为空"), false);
        } else {
            // The label is set to 60 before the timer starts, so the button is disabled and
            // labelled before any tick arrives.
            getView().showStatus(false, getActivity().getString(R.string.w6) + "(60)");
            startCountDown(60);
            Map<String, String> param = new HashMap<>();
            param.put("busphonenumber", number);
            param.put("smstype", "2");
            ShopApi.sendSmsCode(getActivity(), smsCallback, param);
        }

    }

    /**
     * 登录
     */
    public void login(String number, String ps, boolean isSms) {
        // An empty number and an empty password or code produce the same message, and in both
        // cases no request is sent.
        if (TextUtils.isEmpty(number)) {
            getView().showLoginResult(false, StringConfig.getInstance().getString("Pe0035", "工号及密码不能为空"), false);
        } else if (TextUtils.isEmpty(ps)) {
            getView().showLoginResult(false, StringConfig.getInstance().getString("Pe0035", "工号及密码不能为空"), false);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("accountId", number);
            // isSms decides which field carries ps. When isSms is true, password is empty and
            // randompwd holds the code; otherwise the reverse holds.
            map.put("password", isSms ? "" : ps);
            map.put("randompwd", isSms ? ps : "");
            // region carries the value of UrlUtils.lastBaseUrl at the moment login is called.
            map.put("region", UrlUtils.lastBaseUrl);
            // The tracker call comes before the request, so it runs for every attempt that passes
            // the empty checks, whatever the outcome.
            WebtrendsTracker2.trackLoginResult();
            LoginApi.operatorLoginCmop(getActivity(), loginCallback, map);
        }
    }


    @Override
    public void onDestroy() {
        // The timer is cancelled and cleared before the base teardown, so no later tick or finish
        // calls the view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
