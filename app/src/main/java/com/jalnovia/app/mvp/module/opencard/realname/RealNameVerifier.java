/*
 * Drives the final real-name verification request with up to three attempts, and starts the video
 * checks some auth types use. start loads the parameter map saved under KEY_SP_AUTH_MAP, zeroes
 * the retry counter and sends the request. responseListener resends on a -1 or -2 reply until the
 * counter reaches 3; on return code 0 it saves the customer id and opens a result page. Errors and
 * video rejections open RealNameTipActivity with status -1, and for auth type 14 they also record
 * a face-check result. Placing a video call or fetching a video token both need the stored image
 * serial number.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.content.IntentFilter;
import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.EnumLookup;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.OnlineTokenBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.module.opencard.number.NumberOrderManager;
import com.jalnovia.app.mvp.util.InputValidator;
import com.cyvabex.cloud.android.jusvcc.JusVideoCallCenter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.lanvevan.videocall.BingoVideoCall;

/**
 * 请求验证逻辑
 */
public class RealNameVerifier {
    /**
     * Counts requests sent since the last start; requestVerification increments it before sending,
     * so the first attempt makes it 1.
     */
    private int retryCount = 0;
    /**
     * While this is null, requestVerification increments the counter but sends nothing.
     */
    private Map<String, String> params;

    private AppActivity activity;

    public RealNameVerifier(AppActivity activity) {
        this.activity = activity;
    }

    public HttpResponseListener responseListener = response -> {
        // The -2 and -1 branches differ only in their default message; any other id except 0 falls
        // through with no action.
        switch (response.responseId) {
            case -2:
                // Tracing the count: start sends attempt 1, failures at counts 1 and 2 resend, and
                // the failure at count 3 shows the error, so at most three requests go out.
                if (retryCount >= 3) {
                    showVerifyError(1, StringConfig.getInstance().getString("Si0006", "人工核验实名确认接口调用失败"),
                            StringConfig.getInstance().getString("Si0014", "解析数据时发生错误！"), response.getErrRegLogId());
                } else {
                    requestVerification();
                }
                break;
            case -1:
                if (retryCount >= 3) {
                    showVerifyError(1, StringConfig.getInstance().getString("Si0006", "人工核验实名确认接口调用失败"),
                            StringConfig.getInstance().getString("Si0012", "请求失败，网络不好或者服务器不稳定!"), response.getErrRegLogId());
                } else {
                    requestVerification();
                }
                break;
            case 0:
                RealNameGsonBean gsonBean = (RealNameGsonBean) response;
                if (gsonBean.getRetcode() == 0) {
                    // When saveCustId reports false, nothing further happens and no page is
                    // opened.
                    if (RealNameManager.getInstance().saveCustId(gsonBean.getResultSet())) {
                        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO",
                                "KEY_SP_CRM_ORDER_ID", TextUtils.isEmpty(gsonBean.getCrmOrderId()) ? "" : gsonBean.getCrmOrderId());
                        // RealNameManager may open its own success page; the generic tip page with
                        // status 0 appears only when it reports false.
                        if (!RealNameManager.getInstance().openSuccessPage(activity, gsonBean)) {
                            RealNameTipActivity.start(activity, 0, response.getRemindType(), response.getRetmsg(), null, null);
                        }
                    }
                } else {
                    showVerifyError(gsonBean.getRemindType(), gsonBean.getRetmsg(),
                            gsonBean.getGuideWord(), response.getErrRegLogId());
                }
                break;
        }
    };

    private void showVerifyError(int type, String title, String content, String logId) {
        // For auth type 14, -3 is recorded as the face-check result in NumberOrderManager before
        // the tip page opens.
        if (RealNameStore.getInstance().getAuthType() == 14) {
            NumberOrderManager.getInstance().setFaceCheckResult(-3);
        }
        RealNameTipActivity.start(activity, -1, type, title, content, logId);
    }

    private void requestVerification() {
        ++retryCount;
        if (params != null) {
            boolean is985558 = PreferenceStore.getInstance().getBoolean("SP_REAL_NAME_INFO", "KEY_SP_IS_985558");
            // The flag is re-read on every attempt and written into the shared params map, so each
            // retry sends "2" or "1" for isartificalcheck according to the current flag.
            params.put("isartificalcheck", is985558 ? "2" : "1");
            RealNameManager.getInstance().startVerifyFlow(activity, responseListener, params);
        }
    }

    private String getImageReturnNumber() {
        return PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER");
    }

    public void start() {
        params = (Map<String, String>) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_AUTH_MAP", Map.class);
        retryCount = 0;
        requestVerification();
    }

    public void showVideoRejected() {
        // Same bookkeeping as showVerifyError, but records -1 for auth type 14.
        if (RealNameStore.getInstance().getAuthType() == 14) {
            NumberOrderManager.getInstance().setFaceCheckResult(-1);
        }
        RealNameTipActivity.start(activity, -1, 1,
                StringConfig.getInstance().getString("Tc0004", "在线视频认证审核不通过"), null, null);
    }

    /**
     * Returns true only when a fresh login succeeds. When already logged in, it places the call
     * and still returns false, and it also returns false when no token bean is stored.
     */
    public boolean loginVideoService() {
        retryCount = 0;
        TokenLoginBean bean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        if (bean == null) {
            return false;
        }
        // Built as "HSH_", the account id, "_" and the description looked up for the region code.
        String userId = "HSH_" + bean.getAccountId() + "_" + EnumLookup.getDescByCode(bean.getRegion());
        String timestamp = new Date().getTime() + "";
        String secret = activity.getString(R.string.z0);
        boolean isLogin = false;
        try {
            // An exception from the status query is treated as logged out, so a login is attempted
            // after the toast.
            isLogin = JusVideoCallCenter.getLoginStatus();
        } catch (Exception e) {
            isLogin = false;
            ToastHelper.getInstance().showByKey("Sp0003", "获取视频登录状态异常");
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        if (isLogin) {
            startServiceCall();
        } else {
            isLogin = JusVideoCallCenter.login(userId, timestamp, secret);
            if (isLogin) {
                return true;
            }
        }
        return false;
    }

    public void startServiceCall() {
        String displayName = "和商汇";
        JusVideoCallCenter.setDisplayName(displayName);
        String businessSerial = getImageReturnNumber();
        // The stored image serial number is the call's business serial; without it a toast is
        // shown and no call is placed.
        if (TextUtils.isEmpty(businessSerial)) {
            ToastHelper.getInstance().showByKey("Sp0004", "流水号获取失败");
            return;
        }
        JusVideoCallCenter.call("10087", businessSerial, null);
    }

    /**
     * A receiver registered with this filter gets the five broadcast actions that report token and
     * verification outcomes of the video session.
     */
    public IntentFilter createVideoFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("lanvevan_video_call_verify_token_success");
        filter.addAction("lanvevan_video_call_verify_token_fail");
        filter.addAction("lanvevan_video_call_over_passive");
        filter.addAction("lanvevan_video_call_verify_success");
        filter.addAction("lanvevan_video_call_verify_fail");
        return filter;
    }

    public void startVideoVerify() {
        String intentionId = getImageReturnNumber();
        if (TextUtils.isEmpty(intentionId)) {
            ToastHelper.getInstance().showByKey("Sp0004", "流水号获取失败");
            return;
        }

        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                OnlineTokenBean dataBean = (OnlineTokenBean) response;
                // Only a reply that passes isValidResponse and carries a non-empty token starts
                // the video call; otherwise a toast is shown when the token is missing.
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getOnlineToken())) {
                    if ("unit".equals("proj")) {
                        BingoVideoCall.startVideoCall(activity, dataBean.getOnlineToken(), 0);
                    } else {
                        BingoVideoCall.startVideoCall(activity, dataBean.getOnlineToken(), 1);
                    }
                } else {
                    ToastHelper.getInstance().showByKey("Sp0016", "令牌获取失败！");
                }
            }
        };
        IdCard userIdCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        IdCard testIdCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD_MANAGER", IdCard.class);
        TokenLoginBean bean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("gongdanid", intentionId);
        paramsMap.put("servnum", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER"));
        paramsMap.put("servtype", RealNameManager.getInstance().getTypeCode());
        paramsMap.put("opername", bean.getName());
        // When a manager card is stored, its number and name take precedence over the user's own
        // card.
        if (testIdCard != null) {
            paramsMap.put("idcard", testIdCard.idCardNo);
            paramsMap.put("idcardname", testIdCard.idName);
        } else {
            paramsMap.put("idcard", userIdCard.idCardNo);
            paramsMap.put("idcardname", userIdCard.idName);
        }

        Logger2.debug(InputValidator.encodeParams(paramsMap));
        ApiRequests.getOnlineVideoToken(activity, listener, paramsMap);
    }
}
