/*
 * Defines view callbacks for the SMS resend countdown and for successful code verification.
 */
package com.jalnovia.app.mvp.presenter.login;

import com.app.jaf.view.BaseView;

public interface SmsContract {
    interface View2 extends BaseView {
        void updateCountdown(boolean isFinished, String msg);

        void onSmsVerified();
    }
}
