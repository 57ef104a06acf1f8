/*
 * Drives the two requests of the move flow: requesting an SMS code for a mobile number, then
 * submitting the broadband account, password, mobile and that code. Each request builds a string
 * map, calls ApiRequests and reports to KdMoveView. Server messages are shown as long toasts.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.g;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KDMoveCodeGsonBean;

import java.util.HashMap;
import java.util.Map;

public class KdMovePresenter extends ActivityPresenter<KdMoveContract.KdMoveView> {

    public KdMovePresenter(AppActivity appActivity, KdMoveContract.KdMoveView view) {
        super(appActivity, view);
    }

    /**
     * 移机获取验证码
     *
     * @param mobile 手机号
     */
    public void requestMoveCode(String mobile) {
        HttpResponseListener httpResponseListener = response -> {
            // A response rejected by isValidResponse reaches neither the view nor a toast.
            if (HttpHelper.isValidResponse(response, false)) {
                KDMoveCodeGsonBean bean = (KDMoveCodeGsonBean) response;
                // On retcode 0 the server's msgCode is passed on. Any other retcode passes an
                // empty string, which the view should treat as failure. retmsg is toasted in both
                // cases.
                if (bean.getRetcode() == 0) {
                    getView().onMsgCodeReceived(bean.getMsgCode());
                } else {
                    getView().onMsgCodeReceived("");
                }
                ToastHelper.getInstance().showLong(bean.getRetmsg());
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        ApiRequests.getKdMoveSms(getActivity(), httpResponseListener, map);
    }

    /**
     * 提交宽带账号、密码、手机号和短信验证码
     */
    public void registerNkAccount(String nkAccount, String password, String mobile, String smsCode) {
        HttpResponseListener httpResponseListener = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                BaseNullGsonBean bean = (BaseNullGsonBean) response;
                // Only retcode 0 reports true. Any other code toasts retmsg first and then reports
                // false.
                if (bean.getRetcode() == 0) {
                    getView().onRegisterDone(true);
                } else {
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                    getView().onRegisterDone(false);
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("nkAccount", nkAccount);
        map.put("password", password);
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        ApiRequests.kdLogin(getActivity(), httpResponseListener, map);
    }
}
