/*
 * Declares view callbacks for plan fee checks: the fee result, an error code and message, SMS
 * countdown ticks, and the end of an SMS request.
 */
package com.jalnovia.app.mvp.presenter.selfphone.plan;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneCheckFeeRspBean;

public interface CheckFeeContract {

    interface CheckFeeView extends BaseView {

        void showCheckFee(SelfPhoneCheckFeeRspBean bean);

        void showCheckFeeError(String code, String msg);

        void updateSendCountdown(boolean finish, int second);

        void onSmsRequestDone();
    }
}
