/*
 * Sends the typed mobile through CommonParam.postCommonParam and reports back once per request.
 * Success carries the code from the reply and failure an empty code; both carry the retmsg.
 */
package com.jalnovia.app.mvp.presenter.verifycode;

import app.framework.base.helper.HttpHelper;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.IsSendNormalGsonBean;
import com.jalnovia.app.mvp.util.CommonParam;

/** Asks for an SMS code through CommonParam (isSendNormal) and hands the reply to the view. */
public class VerifyCodePresenter {
    private final VerifyCodeContract.VerifyCodeView view;

    public VerifyCodePresenter(VerifyCodeContract.VerifyCodeView view) {
        this.view = view;
    }

    public void sendVerifyCode(AppActivity activity, String mobile) {
        CommonParam.postCommonParam(activity, response -> {
            if (HttpHelper.checkResponse(response)) {
                // The reply is cast to IsSendNormalGsonBean only after the check has passed.
                view.onVerifyCodeSent(((IsSendNormalGsonBean) response).getCode(), response.getRetmsg());
            } else {
                view.onVerifyCodeSent("", response.getRetmsg());
            }
        }, mobile);
    }
}
